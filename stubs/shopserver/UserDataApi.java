// Part of the shop server stand-in (see ShopServer): the user's addresses (table "addresses") and
// salesman applications (table "salesman_applications"). All calls need uid/password.
//   /user/address "0": the user's addresses -> "1" [{aid, name, phone, province, city, county, detail, state, update_time}]
//   /user/address "1" {name, phone, province, city, county, detail, state}: adds one -> "1" {aid}
//   /user/address "2" {aid}: deletes it; "3" {aid, ...fields}: changes it -> "1" {} | "2" {Msg}
//   An address saved with state "1" is the default: the user's other addresses get state "0".
//   /salesman/register "0": applies as salesman; the profile must hold identity, company and
//   position -> {"type":"1","success":"1"} | {"type":"2","success":"0",content:{Msg}}
// (Profile edits and the phone binding are AccountApi's.)
package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

class UserDataApi implements ShopServer.Api {
    private static final String[] FIELDS = {"name", "phone", "province", "city", "county", "detail", "state"};

    private ShopServer server;
    private int lastAid;

    @Override
    public void register(ShopServer server) {
        this.server = server;
        server.on("/user/address", "0", this::list);
        server.on("/user/address", "1", body -> save(body, null));
        server.on("/user/address", "2", this::delete);
        server.on("/user/address", "3", body -> save(body, find(body)));
        server.on("/salesman/register", "0", this::registerSalesman);
    }

    private static JSONObject content(JSONObject body) {
        JSONObject content = body.optJSONObject("content");
        return content == null ? new JSONObject() : content;
    }

    /** The signed-in user's address that content.aid names, or null. */
    private JSONObject find(JSONObject body) {
        JSONObject user = server.user(body);
        for (JSONObject address : server.table("addresses")) {
            if (user != null && address.optString("uid").equals(user.optString("uid"))
                    && address.optString("aid").equals(content(body).optString("aid"))) {
                return address;
            }
        }
        return null;
    }

    private Object list(JSONObject body) throws Exception {
        JSONObject user = server.user(body);
        if (user == null) {
            return ShopServer.fail("请重新登录");
        }
        JSONArray list = new JSONArray();
        for (JSONObject address : server.table("addresses")) {
            if (address.optString("uid").equals(user.optString("uid"))) {
                JSONObject copy = new JSONObject(address.toString());
                copy.remove("uid");
                list.put(copy);
            }
        }
        return ShopServer.reply("1", list);
    }

    /** Adds (address null) or changes an address. */
    private Object save(JSONObject body, JSONObject address) throws Exception {
        JSONObject user = server.user(body);
        if (user == null || (address == null && content(body).has("aid"))) {
            return ShopServer.fail("地址不存在");
        }
        if (address == null) {
            address = new JSONObject().put("uid", user.optString("uid")).put("aid", String.valueOf(++lastAid));
            server.table("addresses").add(address);
        }
        for (String field : FIELDS) {
            address.put(field, content(body).optString(field, address.optString(field)));
        }
        if (address.optString("state").isEmpty()) {
            address.put("state", "0");
        }
        address.put("update_time", String.valueOf(System.currentTimeMillis() / 1000));
        if (address.optString("state").equals("1")) {
            for (JSONObject other : server.table("addresses")) {
                if (other != address && other.optString("uid").equals(user.optString("uid"))) {
                    other.put("state", "0");
                }
            }
        }
        return ShopServer.reply("1", new JSONObject().put("aid", address.optString("aid")));
    }

    private Object delete(JSONObject body) throws Exception {
        JSONObject address = find(body);
        if (address == null) {
            return ShopServer.fail("地址不存在");
        }
        server.table("addresses").remove(address);
        return ShopServer.reply("1", new JSONObject());
    }

    private Object registerSalesman(JSONObject body) throws Exception {
        JSONObject user = server.user(body);
        if (user == null) {
            return ShopServer.fail("请重新登录").put("success", "0");
        }
        for (String field : new String[]{"identity", "company_name", "company_type", "position"}) {
            if (user.optString(field).isEmpty()) {
                return ShopServer.fail("资料不完整").put("success", "0");
            }
        }
        for (JSONObject application : server.table("salesman_applications")) {
            if (application.optString("uid").equals(user.optString("uid"))) {
                return ShopServer.fail("已提交过申请").put("success", "0");
            }
        }
        server.table("salesman_applications").add(new JSONObject().put("uid", user.optString("uid")).put("state", "0"));
        return new JSONObject().put("type", "1").put("success", "1");
    }
}
