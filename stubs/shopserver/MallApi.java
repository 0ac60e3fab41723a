// Part of the shop server stand-in (see ShopServer): products and adding to the cart.
//   /product/search1 "0" {class}, "1" {word}, "3" {style, topstyle}: a page (20) of matching products,
//                   filtered by condition_limit_fabrics (class), _product (word), _style, _season and
//                   price_section [low, high], sorted by condition_sort: 0 as listed, 1 newest,
//                   2 and 5 cheapest, 3 dearest, 4 best selling
//   /product/search "2" {img}: search by picture. Recognising pictures is not rebuilt here: every
//                   product counts as a match, in catalogue order
//   /product/get "0" {pid} + uid: the product with iscollect, its 2 latest evaluations and counts;
//                   "2" for an unknown pid
//   /product/get "1" {pid, page}: a page (20) of its evaluations, newest first
//   /product/get "2" {pid}: recommendations, the products of the same class
//   /product/cart "1" {pid, color, quantity, type} + uid/password: adds a line to the cart -> "1" {cid}
// Tables: "collects" (MeApi's favourites, read for iscollect); "carts", a line {cid, uid, pid, color,
// quantity, type, create_time} as CartApi lists it; "evaluations" {pid, uid, username, avatar,
// content, create_time, type, state}, written by whoever takes evaluations.
package shopserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class MallApi implements ShopServer.Api {
    private static final int PAGE = 20;
    private static final String[] SUMMARY = {"pid", "name", "price", "class", "word", "unit", "visit_count",
            "sale_count", "img"};
    private ShopServer server;

    @Override
    public void register(ShopServer server) {
        this.server = server;
        server.on("/product/search1", null, this::search);
        server.on("/product/search", "2", body -> page(products(), content(body).optInt("page", 1)));
        server.on("/product/get", "0", this::detail);
        server.on("/product/get", "1", this::evaluations);
        server.on("/product/get", "2", this::recommend);
        server.on("/product/cart", "1", this::addToCart);
    }

    private static JSONObject content(JSONObject body) {
        JSONObject content = body.optJSONObject("content");
        return content == null ? new JSONObject() : content;
    }

    private List<JSONObject> products() {
        List<JSONObject> list = new ArrayList<>();
        JSONArray products = server.catalogue.optJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            list.add(products.optJSONObject(i));
        }
        return list;
    }

    /** Page n (from 1) of the products as list cells. */
    private static JSONObject page(List<JSONObject> products, int page) throws Exception {
        JSONArray cells = new JSONArray();
        for (int i = (page - 1) * PAGE; i >= 0 && i < products.size() && i < page * PAGE; i++) {
            JSONObject cell = new JSONObject();
            for (String key : SUMMARY) {
                cell.put(key, products.get(i).optString(key));
            }
            cells.put(cell);
        }
        return ShopServer.reply("1", cells);
    }

    /** True when the filter is empty or holds the value. */
    private static boolean allows(JSONArray filter, String value) {
        if (filter == null || filter.length() == 0) {
            return true;
        }
        for (int i = 0; i < filter.length(); i++) {
            if (value.contains(filter.optString(i))) {
                return true;
            }
        }
        return false;
    }

    private Object search(JSONObject body) throws Exception {
        JSONObject content = content(body);
        String type = body.optString("type");
        JSONArray prices = content.optJSONArray("price_section");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject product : products()) {
            boolean match;
            if (type.equals("0")) {
                match = product.optString("class").equals(content.optString("class"));
            } else if (type.equals("1")) {
                String word = content.optString("word");
                match = (product.optString("name") + " " + product.optString("word") + " "
                        + product.optString("class") + " " + product.optString("style")).contains(word);
            } else if (type.equals("3")) {
                match = product.optString("style").equals(content.optString("style"))
                        && (content.optString("topstyle").isEmpty()
                        || product.optString("topstyle").equals(content.optString("topstyle")));
            } else {
                match = true;
            }
            double price = product.optDouble("price", 0);
            if (match && allows(content.optJSONArray("condition_limit_fabrics"), product.optString("class"))
                    && allows(content.optJSONArray("condition_limit_product"), product.optString("word"))
                    && allows(content.optJSONArray("condition_limit_style"), product.optString("style"))
                    && allows(content.optJSONArray("condition_limit_season"), product.optString("season"))
                    && (prices == null || prices.length() < 2
                    || (price >= prices.optDouble(0, 0) && price <= prices.optDouble(1, Double.MAX_VALUE)))) {
                found.add(product);
            }
        }
        Comparator<JSONObject> byPrice = Comparator.comparingDouble(p -> p.optDouble("price", 0));
        switch (content.optString("condition_sort")) {
            case "1":
                Collections.reverse(found);
                break;
            case "2":
            case "5":
                found.sort(byPrice);
                break;
            case "3":
                found.sort(byPrice.reversed());
                break;
            case "4":
                found.sort(Comparator.comparingInt((JSONObject p) -> p.optInt("sale_count")).reversed());
                break;
            default:
                break;
        }
        return page(found, content.optInt("page", 1));
    }

    private List<JSONObject> evaluationsOf(String pid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject evaluation : server.table("evaluations")) {
            if (evaluation.optString("pid").equals(pid)) {
                list.add(evaluation);
            }
        }
        list.sort(Comparator.comparingLong((JSONObject e) -> e.optLong("create_time")).reversed());
        return list;
    }

    private boolean collected(String uid, String pid) {
        for (JSONObject collect : server.table("collects")) {
            if (collect.optString("uid").equals(uid) && collect.optString("pid").equals(pid)) {
                return true;
            }
        }
        return false;
    }

    private Object detail(JSONObject body) throws Exception {
        JSONObject product = server.product(content(body).optString("pid"));
        if (product == null) {
            return ShopServer.fail("商品不存在");
        }
        JSONObject detail = new JSONObject(product.toString());
        List<JSONObject> evaluations = evaluationsOf(product.optString("pid"));
        detail.put("evaluate", new JSONArray(evaluations.subList(0, Math.min(2, evaluations.size()))));
        detail.put("evaluate_number", String.valueOf(evaluations.size()));
        detail.put("iscollect", collected(body.optString("uid"), product.optString("pid")) ? "1" : "0");
        return ShopServer.reply("1", detail);
    }

    private Object evaluations(JSONObject body) throws Exception {
        List<JSONObject> list = evaluationsOf(content(body).optString("pid"));
        int page = content(body).optInt("page", 1);
        return ShopServer.reply("1", new JSONArray(list.subList(Math.min(list.size(), (page - 1) * PAGE),
                Math.min(list.size(), page * PAGE))));
    }

    private Object recommend(JSONObject body) throws Exception {
        JSONObject product = server.product(content(body).optString("pid"));
        if (product == null) {
            return ShopServer.fail("商品不存在");
        }
        List<JSONObject> same = new ArrayList<>();
        for (JSONObject other : products()) {
            if (other != product && other.optString("class").equals(product.optString("class"))) {
                same.add(other);
            }
        }
        return page(same, 1);
    }

    private Object addToCart(JSONObject body) throws Exception {
        JSONObject user = server.user(body);
        JSONObject content = content(body);
        if (user == null || server.product(content.optString("pid")) == null) {
            return ShopServer.fail(user == null ? "请先登录" : "商品不存在");
        }
        List<JSONObject> carts = server.table("carts");
        int cid = 1;
        for (JSONObject line : carts) {
            cid = Math.max(cid, line.optInt("cid") + 1);
        }
        carts.add(new JSONObject().put("cid", String.valueOf(cid)).put("uid", user.optString("uid"))
                .put("pid", content.optString("pid")).put("color", content.optString("color"))
                .put("quantity", content.optString("quantity")).put("type", content.optString("type"))
                .put("create_time", String.valueOf(System.currentTimeMillis())));
        return ShopServer.reply("1", new JSONObject().put("cid", String.valueOf(cid)));
    }
}
