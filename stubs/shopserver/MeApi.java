// Part of the shop server stand-in (see ShopServer): the me tab and its smaller screens.
//   /user/collect "0" {page}: favourites in the order they were added, 10 a page -> "1" [{pid, create_time, img, price, name}]
//   /user/collect "1" {pid}: removes one; "2" [{pid}, ...]: each listed product is added when it is not a
//       favourite yet and removed when it is (the app sends "2" both to add one and to delete the chosen ones)
//   /user/feedback "0" {imgs: [{img}], content, phone, type} -> "1", kept in the table "feedback"
//   /salesman/user "1": the salesmen bound to the user -> "1" [{bind_time, disbind_time, salesman_id, salesman_number}]
//   /salesman/user "0" + top-level salesman_number: binds one -> "1" | "2" {errorMsg}
// Every call needs the uid/password of a known user, else "2" {Msg} ({errorMsg} for the binding).
package shopserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class MeApi implements ShopServer.Api {
    private static final int PAGE_SIZE = 10;

    private ShopServer server;

    @Override
    public void register(ShopServer server) {
        this.server = server;
        server.on("/user/collect", "0", body -> signedIn(body, this::collects));
        server.on("/user/collect", "1", body -> signedIn(body, this::removeCollect));
        server.on("/user/collect", "2", body -> signedIn(body, this::toggleCollects));
        server.on("/user/feedback", "0", body -> signedIn(body, this::feedback));
        server.on("/salesman/user", "1", body -> signedIn(body, this::salesmen));
        server.on("/salesman/user", "0", body -> {
            JSONObject user = server.user(body);
            return user == null ? ShopServer.reply("2", new JSONObject().put("errorMsg", "请先登录")) : bindSalesman(user, body);
        });
    }

    private interface UserCall {
        Object answer(JSONObject user, JSONObject body) throws Exception;
    }

    private Object signedIn(JSONObject body, UserCall call) throws Exception {
        JSONObject user = server.user(body);
        return user == null ? ShopServer.fail("请先登录") : call.answer(user, body);
    }

    private List<JSONObject> rows(String table, JSONObject user) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : server.table(table)) {
            if (row.optString("uid").equals(user.optString("uid"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JSONArray page(List<JSONObject> rows, int page) {
        JSONArray items = new JSONArray();
        for (int i = (Math.max(page, 1) - 1) * PAGE_SIZE; i < rows.size() && items.length() < PAGE_SIZE; i++) {
            items.put(rows.get(i));
        }
        return items;
    }

    private Object collects(JSONObject user, JSONObject body) throws Exception {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject row : rows("collects", user)) {
            JSONObject product = server.product(row.optString("pid"));
            items.add(new JSONObject().put("pid", row.getString("pid")).put("create_time", row.getString("create_time"))
                    .put("img", product.optString("img")).put("price", product.optString("price"))
                    .put("name", product.optString("name")));
        }
        return ShopServer.reply("1", page(items, body.getJSONObject("content").optInt("page")));
    }

    private JSONObject collect(JSONObject user, String pid) {
        for (JSONObject row : rows("collects", user)) {
            if (row.optString("pid").equals(pid)) {
                return row;
            }
        }
        return null;
    }

    private Object removeCollect(JSONObject user, JSONObject body) throws Exception {
        JSONObject row = collect(user, body.getJSONObject("content").optString("pid"));
        if (row == null) {
            return ShopServer.fail("未收藏该商品");
        }
        server.table("collects").remove(row);
        return ShopServer.reply("1", new JSONObject());
    }

    private Object toggleCollects(JSONObject user, JSONObject body) throws Exception {
        JSONArray pids = body.getJSONArray("content");
        if (pids.length() == 0) {
            return ShopServer.fail("未选择商品");
        }
        for (int i = 0; i < pids.length(); i++) {
            String pid = pids.getJSONObject(i).optString("pid");
            if (server.product(pid) == null) {
                return ShopServer.fail("商品不存在");
            }
        }
        for (int i = 0; i < pids.length(); i++) {
            String pid = pids.getJSONObject(i).optString("pid");
            JSONObject row = collect(user, pid);
            if (row != null) {
                server.table("collects").remove(row);
            } else {
                server.table("collects").add(new JSONObject().put("uid", user.getString("uid")).put("pid", pid)
                        .put("create_time", String.valueOf(System.currentTimeMillis() / 1000)));
            }
        }
        return ShopServer.reply("1", new JSONObject());
    }

    private Object feedback(JSONObject user, JSONObject body) throws Exception {
        JSONObject content = body.getJSONObject("content");
        if (content.optString("content").trim().isEmpty()) {
            return ShopServer.fail("反馈内容为空");
        }
        server.table("feedback").add(new JSONObject(content.toString()).put("uid", user.getString("uid")));
        return ShopServer.reply("1", new JSONObject());
    }

    private Object salesmen(JSONObject user, JSONObject body) throws Exception {
        return ShopServer.reply("1", new JSONArray(rows("salesman_binds", user)));
    }

    private Object bindSalesman(JSONObject user, JSONObject body) throws Exception {
        String number = body.optString("salesman_number");
        // the invite-code screen checks for "kubu", the scanner for "shop"
        if (!(number.startsWith("kubu") || number.startsWith("shop")) || number.length() < 5) {
            return ShopServer.reply("2", new JSONObject().put("errorMsg", "业务员编号不存在"));
        }
        for (JSONObject bind : rows("salesman_binds", user)) {
            if (bind.optString("salesman_number").equals(number)) {
                return ShopServer.reply("2", new JSONObject().put("errorMsg", "已关联该业务员"));
            }
        }
        server.table("salesman_binds").add(new JSONObject().put("uid", user.getString("uid"))
                .put("salesman_id", number.substring(4)).put("salesman_number", number)
                .put("bind_time", String.valueOf(System.currentTimeMillis() / 1000)).put("disbind_time", ""));
        return ShopServer.reply("1", new JSONObject());
    }
}
