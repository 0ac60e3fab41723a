// Part of the shop server stand-in (see ShopServer): orders after they are placed, refunds and
// logistics, on the table "orders" that CartApi fills. Every call needs the user's uid and
// password and answers "2" {Msg} when the order or the step does not fit.
//   /product/order "0" {state, page}: the user's orders in state "0".."4", or with refunds for
//       "5", newest first, 10 a page; "price_total" is the order's total  -> "1" [order]
//   /product/order "1" {oid}: one order, its lines under "products"       -> "1" {order}
//   /product/order "3" {oid}: cancels an unpaid order, state "0" to "-1"       -> "1" {}, as below
//   /product/order "5" {oid}: a paid order (state "1") is reminded to ship: last_remind_time
//   /product/order "6" {oid}: receipt of a shipped order, state "2" to "3"
//   /product/order "7" {oid, product [{pid, type, color, color_img, content, unit}]}: the review
//       of a received order, state "3" to "4"; each line goes to the table "evaluations"
//   /product/order "8" {oid}: deletes a finished order (state "4") from the user's orders: it
//       stays in the table with "deleted" true, and no call finds it
//   /product/order "11" {oid, refund_type, refund_money, refund_reason, refund_proofs}: a refund
//       of a paid order, up to its total; an open one (state "1"/"2") of that type is replaced
//       -> {error_code 0, refund_id} | {error_code 1, error_msg}
//   /product/order "12" {oid, refund_id, delivery_name, logistic_code}: the return's shipping
//   /product/order "13" {oid, refund_id}: revokes an open refund (state "4")
// An order is shipped (state "2", "delivery" {LogisticCode, State, Traces [{AcceptStation,
// AcceptTime}]}, "delivery_name") and a refund decided ("3" granted, "2" refused) by the shop,
// not through these calls. Times are epoch seconds.
package shopserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class OrdersApi implements ShopServer.Api {
    private static final int PAGE_SIZE = 10;

    private ShopServer server;

    @Override
    public void register(ShopServer server) {
        this.server = server;
        server.on("/product/order", "0", body -> signedIn(body, this::orders));
        server.on("/product/order", "1", body -> withOrder(body, null, this::detail));
        server.on("/product/order", "3", body -> withOrder(body, "0", this::cancel));
        server.on("/product/order", "5", body -> withOrder(body, "1", this::remind));
        server.on("/product/order", "6", body -> withOrder(body, "2", this::receive));
        server.on("/product/order", "7", body -> withOrder(body, "3", this::evaluate));
        server.on("/product/order", "8", body -> withOrder(body, "4", this::delete));
        server.on("/product/order", "11", this::refund);
        server.on("/product/order", "12", body -> withOrder(body, null, this::returnShipping));
        server.on("/product/order", "13", body -> withOrder(body, null, this::revoke));
    }

    private interface UserCall {
        Object answer(JSONObject user, JSONObject body) throws Exception;
    }

    private interface OrderCall {
        Object answer(JSONObject order, JSONObject content) throws Exception;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private Object signedIn(JSONObject body, UserCall call) throws Exception {
        JSONObject user = server.user(body);
        return user == null ? ShopServer.fail("请先登录") : call.answer(user, body);
    }

    /** The user's order named by content.oid, or null. */
    private JSONObject order(JSONObject user, JSONObject content) {
        for (JSONObject order : server.table("orders")) {
            if (order.optString("uid").equals(user.optString("uid")) && !order.optBoolean("deleted")
                    && order.optString("oid").equals(content.optString("oid"))) {
                return order;
            }
        }
        return null;
    }

    /** Runs the call on the user's order when it is in the given state (null: any state). */
    private Object withOrder(JSONObject body, String state, OrderCall call) throws Exception {
        return signedIn(body, (user, b) -> {
            JSONObject content = b.getJSONObject("content");
            JSONObject order = order(user, content);
            if (order == null) {
                return ShopServer.fail("订单不存在");
            }
            if (state != null && !state.equals(order.optString("state"))) {
                return ShopServer.fail("订单状态不符");
            }
            return call.answer(order, content);
        });
    }

    private static JSONArray refunds(JSONObject order) throws Exception {
        if (!order.has("refunds")) {
            order.put("refunds", new JSONArray());
        }
        return order.getJSONArray("refunds");
    }

    private static JSONObject listed(JSONObject order) throws Exception {
        return new JSONObject(order.toString()).put("price_total", order.optString("total_price"));
    }

    private Object orders(JSONObject user, JSONObject body) throws Exception {
        JSONObject content = body.getJSONObject("content");
        String state = content.optString("state");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : server.table("orders")) {
            JSONArray refunds = order.optJSONArray("refunds");
            boolean shown = state.equals("5") ? refunds != null && refunds.length() > 0
                    : state.equals(order.optString("state"));
            if (shown && order.optString("uid").equals(user.optString("uid")) && !order.optBoolean("deleted")) {
                rows.add(0, order);
            }
        }
        JSONArray items = new JSONArray();
        for (int i = (Math.max(content.optInt("page"), 1) - 1) * PAGE_SIZE;
                i < rows.size() && items.length() < PAGE_SIZE; i++) {
            items.put(listed(rows.get(i)));
        }
        return ShopServer.reply("1", items);
    }

    private Object detail(JSONObject order, JSONObject content) throws Exception {
        return ShopServer.reply("1", listed(order).put("products", order.optJSONArray("product")));
    }

    private Object cancel(JSONObject order, JSONObject content) throws Exception {
        order.put("state", "-1").put("update_time", now());
        return ShopServer.reply("1", new JSONObject());
    }

    private Object remind(JSONObject order, JSONObject content) throws Exception {
        order.put("last_remind_time", now());
        return ShopServer.reply("1", new JSONObject());
    }

    private Object receive(JSONObject order, JSONObject content) throws Exception {
        order.put("state", "3").put("update_time", now());
        return ShopServer.reply("1", new JSONObject());
    }

    private Object evaluate(JSONObject order, JSONObject content) throws Exception {
        JSONArray lines = content.optJSONArray("product");
        for (int i = 0; lines != null && i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            server.table("evaluations").add(new JSONObject().put("uid", order.optString("uid"))
                    .put("oid", order.optString("oid")).put("pid", line.optString("pid"))
                    .put("type", line.optString("type")).put("color", line.optString("color"))
                    .put("unit", line.optString("unit")).put("content", line.optString("content"))
                    .put("create_time", now()));
        }
        order.put("state", "4").put("update_time", now());
        return ShopServer.reply("1", new JSONObject());
    }

    private Object delete(JSONObject order, JSONObject content) throws Exception {
        order.put("deleted", true);
        return ShopServer.reply("1", new JSONObject());
    }

    private static JSONObject refundError(String msg) throws Exception {
        return new JSONObject().put("error_code", 1).put("error_msg", msg);
    }

    private Object refund(JSONObject body) throws Exception {
        JSONObject user = server.user(body);
        JSONObject content = body.getJSONObject("content");
        JSONObject order = user == null ? null : order(user, content);
        if (order == null || !order.optString("state").matches("[1-4]")) {
            return refundError(order == null ? "订单不存在" : "订单未支付");
        }
        String type = content.optString("refund_type");
        BigDecimal money;
        try {
            money = new BigDecimal(content.optString("refund_money"));
        } catch (NumberFormatException e) {
            return refundError("请填写退款金额");
        }
        if (!type.matches("[12]") || money.signum() <= 0
                || money.compareTo(new BigDecimal(order.optString("total_price", "0"))) > 0) {
            return refundError("退款金额有误");
        }
        JSONObject refund = null;
        for (int i = 0; i < refunds(order).length(); i++) {
            JSONObject one = refunds(order).getJSONObject(i);
            if (one.optString("refund_type").equals(type) && one.optString("refund_state").matches("[12]")) {
                refund = one;
            }
        }
        if (refund == null) {
            refund = new JSONObject().put("refund_id", order.optString("oid") + (refunds(order).length() + 1));
            refunds(order).put(refund);
        }
        refund.put("refund_type", type).put("refund_state", "1").put("refund_money", money.toPlainString())
                .put("refund_reason", content.optString("refund_reason"))
                .put("refund_proofs", content.optJSONArray("refund_proofs")).put("refund_update_time", now());
        order.put("update_time", now());
        return new JSONObject().put("error_code", 0).put("refund_id", refund.getString("refund_id"));
    }

    private static JSONObject refund(JSONObject order, JSONObject content) throws Exception {
        for (int i = 0; i < refunds(order).length(); i++) {
            if (refunds(order).getJSONObject(i).optString("refund_id").equals(content.optString("refund_id"))) {
                return refunds(order).getJSONObject(i);
            }
        }
        return null;
    }

    private Object returnShipping(JSONObject order, JSONObject content) throws Exception {
        JSONObject refund = refund(order, content);
        if (refund == null || !refund.optString("refund_type").equals("1")) {
            return ShopServer.fail("退货申请不存在");
        }
        if (content.optString("delivery_name").isEmpty() || content.optString("logistic_code").isEmpty()) {
            return ShopServer.fail("请填写物流公司和物流单号");
        }
        refund.put("return_delivery", new JSONObject().put("delivery_name", content.optString("delivery_name"))
                .put("LogisticCode", content.optString("logistic_code")));
        return ShopServer.reply("1", new JSONObject());
    }

    private Object revoke(JSONObject order, JSONObject content) throws Exception {
        JSONObject refund = refund(order, content);
        if (refund == null || !refund.optString("refund_state").matches("[12]")) {
            return ShopServer.fail("退款申请不可撤销");
        }
        refund.put("refund_state", "4").put("refund_update_time", now());
        return ShopServer.reply("1", new JSONObject());
    }
}
