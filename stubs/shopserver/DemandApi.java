// Part of the shop server stand-in (see ShopServer): demands (table "demands") and the cloth market
// (the catalogue's "market": listings, each with its sellers' quotes). Demand calls need uid/password.
//   /user/demand "0": the user's demands -> "1" [{did, content, demand_type, fabric_type, similar_type,
//     quantity, unit, status, create_time (Unix seconds), back_content, address{name, phone, province,
//     city, county, address, detail}, imgs[{img}], pictures[{picture}]}]
//   /user/demand "1" {content, ..., address{..., detail}, unit, status, imgs}: publishes one
//     -> {"type":"1","status":"true","data":{"content":{dt_id, dt_addtime}}} | {"status":"false"}
//   /user/demand "3" {did, ...}: changes the demand, its status ("0".."4") too -> "1" {} | "2" {Msg}
//   The street line comes as address.detail and is read back as address.address: both are kept.
//   status: "0" sought, "1" provided (back_content and pictures, the shop's answer), "2" given up,
//   "3" not matching, "4" confirmed.
// The market pages (GET, beside the API):
//   .../test/demandtest2.php: the listings -> {content: [{buName, meter, award, image, address, title,
//     time, favour, describe, purchase, user}]}
//   .../test/demandtest1.php?name: one listing -> {content: {meter, award, cltName, describe, adavar,
//     username, purchase_hsy, favourNum, sellers: [{seller: {msg: {...}, cltImgs: [{cltImg}]}}],
//     banners: [{banner}]}}
//   .../test/demandtest3.php: every user's sought demands, newest first -> {content: [{username,
//     userAdavar, company, isSeller ("1" for a supplier), address, mainContent, buImgs: [url]}]}
//   .../test/demandtest4.php: the quotes -> {content: [{buImg, buName, bianHao, phone, is_puchasing,
//     daHuoPrice, jianYangPrice}]}
package shopserver;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class DemandApi implements ShopServer.Api {
    private static final String[] FIELDS = {"content", "demand_type", "fabric_type", "similar_type", "quantity",
            "unit", "status"};
    private static final String[] ADDRESS = {"name", "phone", "province", "city", "county"};
    private static final String MARKET = "/uploads/wxxcx/html/api/test/";

    private ShopServer server;
    private int lastDid;

    @Override
    public void register(ShopServer server) {
        this.server = server;
        server.on("/user/demand", "0", this::list);
        server.on("/user/demand", "1", this::publish);
        server.on("/user/demand", "3", this::change);
        server.on(MARKET + "demandtest1.php", null, this::listing);
        server.on(MARKET + "demandtest2.php", null, body -> listings());
        server.on(MARKET + "demandtest3.php", null, body -> finds());
        server.on(MARKET + "demandtest4.php", null, body -> offers());
    }

    private static JSONObject content(JSONObject body) {
        JSONObject content = body.optJSONObject("content");
        return content == null ? new JSONObject() : content;
    }

    private Object list(JSONObject body) throws Exception {
        JSONObject user = server.user(body);
        if (user == null) {
            return ShopServer.fail("请重新登录");
        }
        JSONArray list = new JSONArray();
        for (JSONObject demand : server.table("demands")) {
            if (demand.optString("uid").equals(user.optString("uid"))) {
                JSONObject copy = new JSONObject(demand.toString());
                copy.remove("uid");
                list.put(copy);
            }
        }
        return ShopServer.reply("1", list);
    }

    private Object publish(JSONObject body) throws Exception {
        JSONObject user = server.user(body);
        if (user == null) {
            return ShopServer.fail("请重新登录").put("status", "false");
        }
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        JSONObject demand = new JSONObject().put("uid", user.optString("uid")).put("did", String.valueOf(++lastDid))
                .put("create_time", now).put("back_content", "").put("imgs", new JSONArray()).put("pictures", new JSONArray());
        save(demand, content(body));
        demand.put("status", "0");
        server.table("demands").add(demand);
        JSONObject created = new JSONObject().put("dt_id", demand.getString("did")).put("dt_addtime", now);
        return new JSONObject().put("type", "1").put("status", "true")
                .put("data", new JSONObject().put("content", created));
    }

    private Object change(JSONObject body) throws Exception {
        JSONObject user = server.user(body);
        String did = content(body).optString("did");
        String status = content(body).optString("status", "0");
        if (user == null || !status.matches("[0-4]")) {
            return ShopServer.fail("操作失败");
        }
        for (JSONObject demand : server.table("demands")) {
            if (demand.optString("uid").equals(user.optString("uid")) && demand.optString("did").equals(did)) {
                save(demand, content(body));
                return ShopServer.reply("1", new JSONObject());
            }
        }
        return ShopServer.fail("需求不存在");
    }

    /** Copies the sent fields, the address and the pictures into the demand. */
    private static void save(JSONObject demand, JSONObject content) throws Exception {
        for (String field : FIELDS) {
            demand.put(field, content.optString(field, demand.optString(field)));
        }
        JSONObject sent = content.optJSONObject("address");
        if (sent != null) {
            JSONObject address = new JSONObject();
            for (String field : ADDRESS) {
                address.put(field, sent.optString(field));
            }
            String street = sent.optString("detail", sent.optString("address"));
            demand.put("address", address.put("detail", street).put("address", street));
        }
        JSONArray imgs = content.optJSONArray("imgs");
        if (imgs != null) {
            demand.put("imgs", imgs);
        }
    }

    private JSONArray market() {
        return server.catalogue.optJSONArray("market");
    }

    private Object listings() throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < market().length(); i++) {
            JSONObject listing = market().getJSONObject(i);
            JSONObject row = new JSONObject();
            for (String field : new String[]{"buName", "meter", "award", "image", "address", "title", "time",
                    "favour", "describe", "purchase", "user"}) {
                row.put(field, listing.optString(field));
            }
            list.put(row);
        }
        return new JSONObject().put("content", list);
    }

    /** The listing named by "name"; an unknown name gets an empty one. */
    private Object listing(JSONObject body) throws Exception {
        JSONObject detail = new JSONObject().put("sellers", new JSONArray()).put("banners", new JSONArray());
        for (int i = 0; i < market().length(); i++) {
            JSONObject listing = market().getJSONObject(i);
            if (!listing.optString("buName").equals(body.optString("name"))) {
                continue;
            }
            detail.put("meter", listing.optString("meter")).put("award", listing.optString("award"))
                    .put("cltName", listing.optString("buName")).put("describe", listing.optString("describe"))
                    .put("adavar", listing.optString("adavar")).put("username", listing.optString("user"))
                    .put("purchase_hsy", listing.optString("purchase")).put("favourNum", listing.optString("favour"));
            JSONArray quotes = listing.getJSONArray("sellers");
            for (int j = 0; j < quotes.length(); j++) {
                JSONObject quote = quotes.getJSONObject(j);
                JSONObject msg = new JSONObject();
                for (String field : new String[]{"username", "shopName", "shopAds", "shopState", "remark", "phone"}) {
                    msg.put(field, quote.optString(field));
                }
                JSONArray imgs = new JSONArray();
                for (int k = 0; k < quote.getJSONArray("cltImgs").length(); k++) {
                    imgs.put(new JSONObject().put("cltImg", quote.getJSONArray("cltImgs").getString(k)));
                }
                detail.getJSONArray("sellers").put(new JSONObject()
                        .put("seller", new JSONObject().put("msg", msg).put("cltImgs", imgs)));
            }
            JSONArray banners = listing.getJSONArray("banners");
            for (int j = 0; j < banners.length(); j++) {
                detail.getJSONArray("banners").put(new JSONObject().put("banner", banners.getString(j)));
            }
        }
        return new JSONObject().put("content", detail);
    }

    /** The demands still sought, with who published them. */
    private Object finds() throws Exception {
        JSONArray list = new JSONArray();
        List<JSONObject> demands = server.table("demands");
        for (int i = demands.size() - 1; i >= 0; i--) {
            JSONObject demand = demands.get(i);
            if (!demand.optString("status").equals("0")) {
                continue;
            }
            JSONObject user = new JSONObject();
            for (JSONObject one : server.table("users")) {
                if (one.optString("uid").equals(demand.optString("uid"))) {
                    user = one;
                }
            }
            JSONObject address = demand.optJSONObject("address");
            JSONArray imgs = new JSONArray();
            for (int j = 0; j < demand.optJSONArray("imgs").length(); j++) {
                imgs.put(demand.getJSONArray("imgs").getJSONObject(j).optString("img"));
            }
            list.put(new JSONObject().put("username", user.optString("name"))
                    .put("userAdavar", user.optString("photo_url")).put("company", user.optString("company_name"))
                    .put("isSeller", user.optString("identity").equals("2") ? "1" : "0")
                    .put("address", address.optString("province") + address.optString("city"))
                    .put("mainContent", demand.optString("content")).put("buImgs", imgs));
        }
        return new JSONObject().put("content", list);
    }

    private Object offers() throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < market().length(); i++) {
            JSONObject listing = market().getJSONObject(i);
            JSONArray quotes = listing.getJSONArray("sellers");
            for (int j = 0; j < quotes.length(); j++) {
                JSONObject quote = quotes.getJSONObject(j);
                list.put(new JSONObject().put("buImg", listing.optString("image"))
                        .put("buName", listing.optString("buName")).put("bianHao", listing.optString("no"))
                        .put("phone", quote.optString("phone")).put("is_puchasing", quote.optString("is_puchasing"))
                        .put("daHuoPrice", quote.optString("daHuoPrice"))
                        .put("jianYangPrice", quote.optString("jianYangPrice")));
            }
        }
        return new JSONObject().put("content", list);
    }
}
