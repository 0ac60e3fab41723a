// Part of the shop server stand-in (see ShopServer): the cart, placing an order and paying it, in
// the tables "carts" and "orders". Every call needs the user's uid and password ("2" otherwise).
//   /product/cart "0" {page}: the user's cart lines, each with its product        -> "1" [line]
//   /product/cart "2" [{cid, pid}]: removes those lines                            -> "1" {}
//   /product/cart "3" [{cid, pid, quantity, color, type}]: saves those lines       -> "1" {}
//       (a quantity is a whole number above 0; leading zeros are read away, "035" is 35)
//   /product/order "2" {products [{cid, pid, color, quantity, type}], remark, address}: a new
//       order in state "0" (unpaid), or "1" (paid) when its total is 0.00; its lines leave
//       the cart                                                                   -> "1" {oid}
//   /product/order "41" {oid}: WeChat pay parameters for an unpaid order            -> "1" {appid, ...}
//   /product/order "42" {oid}: the Alipay order string for an unpaid order          -> "1" "..."
//   /product/order "410" / "420" {oid}: the pay recheck; the success body only for a paid order
//       (state "1" to "4"), which only a free order is made                       -> "2" {Msg} else
// A cart line in "carts" is {cid, uid, pid, color, quantity, type, create_time}; adding one
// (/product/cart "1") belongs to the product detail area and writes the same shape.
// An order in "orders" is {oid, uid, state, total_price, remark, address, product [line],
// create_time, update_time}; a line as the cart list answers it.
package shopserver;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

class CartApi implements ShopServer.Api {
    private static final String PAID = "{\"content\":{\"msg\":\"success\"},\"type\":\"1\"}";

    private ShopServer server;

    @Override
    public void register(ShopServer server) {
        this.server = server;
        server.on("/product/cart", "0", this::cart);
        server.on("/product/cart", "2", this::remove);
        server.on("/product/cart", "3", this::save);
        server.on("/product/order", "2", this::createOrder);
        server.on("/product/order", "41", this::weChatPay);
        server.on("/product/order", "42", this::aliPay);
        server.on("/product/order", "410", this::recheck);
        server.on("/product/order", "420", this::recheck);
    }

    /** In seconds, as the order screens read it. */
    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private JSONObject line(String uid, String cid) {
        for (JSONObject line : server.table("carts")) {
            if (line.optString("uid").equals(uid) && line.optString("cid").equals(cid)) {
                return line;
            }
        }
        return null;
    }

    /** A cart or order line with its product's name, prices, unit and pictures. */
    private JSONObject withProduct(JSONObject line) throws Exception {
        JSONObject out = new JSONObject().put("cid", line.optString("cid")).put("pid", line.optString("pid"))
                .put("color", line.optString("color")).put("quantity", line.optString("quantity"))
                .put("type", line.optString("type")).put("create_time", line.optString("create_time"));
        JSONObject product = server.product(line.optString("pid"));
        if (product == null) {
            return out.put("isOffShelves", "1");
        }
        for (String key : new String[] {"name", "price", "market_price", "unit", "img"}) {
            out.put(key, product.optString(key));
        }
        JSONArray colors = product.optJSONArray("color_imgs");
        for (int i = 0; colors != null && i < colors.length(); i++) {
            String path = colors.getJSONObject(i).optString(line.optString("color"), null);
            if (path != null) {
                out.put("color_img", path);
            }
        }
        return out.put("isOffShelves", "0");
    }

    private Object cart(JSONObject body) throws Exception {
        JSONObject user = server.user(body);
        if (user == null) {
            return ShopServer.fail("请先登录");
        }
        JSONArray lines = new JSONArray();
        for (JSONObject line : server.table("carts")) {
            if (line.optString("uid").equals(user.optString("uid"))) {
                lines.put(withProduct(line));
            }
        }
        return ShopServer.reply("1", lines);
    }

    private Object remove(JSONObject body) throws Exception {
        JSONObject user = server.user(body);
        if (user == null) {
            return ShopServer.fail("请先登录");
        }
        JSONArray items = body.getJSONArray("content");
        for (int i = 0; i < items.length(); i++) {
            server.table("carts").remove(line(user.optString("uid"), items.getJSONObject(i).optString("cid")));
        }
        return ShopServer.reply("1", new JSONObject());
    }

    /** The item's quantity as its number ("035" is 35), or null when it is no whole number above 0. */
    private static String quantity(JSONObject item) {
        String quantity = item.optString("quantity");
        return quantity.matches("0*[1-9][0-9]*") ? new BigInteger(quantity).toString() : null;
    }

    private Object save(JSONObject body) throws Exception {
        JSONObject user = server.user(body);
        if (user == null) {
            return ShopServer.fail("请先登录");
        }
        JSONArray items = body.getJSONArray("content");
        for (int i = 0; i < items.length(); i++) {
            if (quantity(items.getJSONObject(i)) == null) {
                return ShopServer.fail("数量有误");
            }
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject line = line(user.optString("uid"), item.optString("cid"));
            if (line != null) {
                line.put("quantity", quantity(item))
                        .put("color", item.optString("color")).put("type", item.optString("type"));
            }
        }
        return ShopServer.reply("1", new JSONObject());
    }

    // "12.34" -> 1234
    private static long cents(String price) {
        return new BigDecimal(price.isEmpty() ? "0" : price).movePointRight(2).longValue();
    }

    /** As the app counts it: colour cards free up to three and 5.00 each beyond, samples at the
     *  market price, bulk at the price. */
    private static String total(JSONArray lines) {
        long cards = 0;
        long total = 0;
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.optJSONObject(i);
            long quantity = Long.parseLong(line.optString("quantity"));
            switch (line.optString("type")) {
                case "0": cards += quantity; break;
                case "1": total += cents(line.optString("market_price")) * quantity; break;
                case "2": total += cents(line.optString("price")) * quantity; break;
                default: break;
            }
        }
        total += Math.max(0, cards - 3) * 500;
        return BigDecimal.valueOf(total, 2).toPlainString();
    }

    private Object createOrder(JSONObject body) throws Exception {
        JSONObject user = server.user(body);
        if (user == null) {
            return ShopServer.fail("请先登录");
        }
        JSONObject content = body.getJSONObject("content");
        JSONArray products = content.optJSONArray("products");
        JSONObject address = content.optJSONObject("address");
        if (products == null || products.length() == 0) {
            return ShopServer.fail("请选择商品");
        }
        if (address == null || address.optString("name").isEmpty()) {
            return ShopServer.fail("请选择收货地址");
        }
        JSONArray lines = new JSONArray();
        for (int i = 0; i < products.length(); i++) {
            JSONObject item = products.getJSONObject(i);
            String quantity = quantity(item);
            if (quantity == null) {
                return ShopServer.fail("数量有误");
            }
            item.put("quantity", quantity);
            lines.put(withProduct(item.put("create_time", now())));
        }
        List<JSONObject> orders = server.table("orders");
        String oid = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + orders.size());
        String total = total(lines);
        orders.add(new JSONObject().put("oid", oid).put("uid", user.optString("uid")).put("state", total.equals("0.00") ? "1" : "0")
                .put("total_price", total).put("remark", content.optString("remark"))
                .put("address", address).put("product", lines)
                .put("create_time", now()).put("update_time", now()));
        for (Iterator<JSONObject> it = server.table("carts").iterator(); it.hasNext(); ) {
            JSONObject line = it.next();
            for (int i = 0; i < products.length(); i++) {
                if (line.optString("uid").equals(user.optString("uid"))
                        && line.optString("cid").equals(products.getJSONObject(i).optString("cid"))) {
                    it.remove();
                    break;
                }
            }
        }
        return ShopServer.reply("1", new JSONObject().put("oid", oid));
    }

    /** The user's order that the body's content names, or null. */
    private JSONObject order(JSONObject body) {
        JSONObject user = server.user(body);
        JSONObject content = body.optJSONObject("content");
        for (JSONObject order : server.table("orders")) {
            if (user != null && content != null && order.optString("oid").equals(content.optString("oid"))
                    && order.optString("uid").equals(user.optString("uid"))) {
                return order;
            }
        }
        return null;
    }

    private static boolean paid(JSONObject order) {
        return order.optString("state").matches("[1-4]");
    }

    private Object weChatPay(JSONObject body) throws Exception {
        JSONObject order = order(body);
        if (order == null || paid(order)) {
            return ShopServer.fail(order == null ? "订单不存在" : "订单已支付");
        }
        JSONObject pay = new JSONObject().put("appid", "YOUR_WECHAT_APP_ID").put("partnerid", "shop")
                .put("prepayid", "wx" + order.optString("oid")).put("package", "Sign=WXPay")
                .put("noncestr", UUID.randomUUID().toString().replace("-", ""))
                .put("timestamp", (int) (System.currentTimeMillis() / 1000));
        String signed = "appid=" + pay.get("appid") + "&noncestr=" + pay.get("noncestr") + "&package="
                + pay.get("package") + "&partnerid=" + pay.get("partnerid") + "&prepayid=" + pay.get("prepayid")
                + "&timestamp=" + pay.get("timestamp");
        return ShopServer.reply("1", pay.put("sign", md5(signed)));
    }

    private Object aliPay(JSONObject body) throws Exception {
        JSONObject order = order(body);
        if (order == null || paid(order)) {
            return ShopServer.fail(order == null ? "订单不存在" : "订单已支付");
        }
        String info = "out_trade_no=" + order.optString("oid") + "&total_amount=" + order.optString("total_price");
        return ShopServer.reply("1", info + "&sign=" + md5(info));
    }

    private Object recheck(JSONObject body) throws Exception {
        JSONObject order = order(body);
        if (order == null) {
            return ShopServer.fail("订单不存在");
        }
        return paid(order) ? PAID : ShopServer.fail("订单未支付");
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, digest));
    }
}
