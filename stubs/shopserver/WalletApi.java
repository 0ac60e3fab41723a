// Part of the shop server stand-in (see ShopServer): the wallet. The balance is the user's
// "account_money" (a string, "0.00" when not set); records, Alipay accounts and bank cards are the
// tables "purse_records", "alipay_accounts" and "credit_cards".
//   /purse/record "0" {page}: the records, newest first, 20 a page -> "1" [..] + top-level account_money
//   /purse/record "1" {paycode}: sets the six-digit pay code; changing one that is set needs a
//       phone check ("2") first -> "1" | "2" {Msg}
//   /purse/record "2" {phone, code}: the account's phone and its SMS code (/user/login "0") -> "1" | "2" {Msg}
//   /purse/record "4" {identity_verify_name, idcard}: the real-name check, once -> "1" | "2" {Msg}
//   /purse/alipaynumber "2": the Alipay accounts; "0" {alipay_name, alipay_number} binds one;
//       "1" {alipay_id} unbinds it
//   /purse/creditcard "2": the bank cards (the last four digits); "0" {credit_card_number} binds one.
//       The bank behind a number is not looked up: every card is named 银行卡.
//   /purse/alipaynumber "4" {alipay_id, money, paycode}, /purse/creditcard "4" {credit_card_id, money,
//       paycode}: a withdrawal to the user's own account or card; it needs the pay code and enough
//       balance, lowers the balance and adds a record -> "1" | "2" {Msg}
// Every call needs the uid/password of a known user, else "2" {Msg}.
package shopserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class WalletApi implements ShopServer.Api {
    private static final int PAGE_SIZE = 20;

    private ShopServer server;
    private int lastId;

    @Override
    public void register(ShopServer server) {
        this.server = server;
        server.on("/purse/record", "0", body -> signedIn(body, this::records));
        server.on("/purse/record", "1", body -> signedIn(body, this::setPaycode));
        server.on("/purse/record", "2", body -> signedIn(body, this::checkPhone));
        server.on("/purse/record", "4", body -> signedIn(body, this::verifyIdentity));
        server.on("/purse/alipaynumber", "2", body -> signedIn(body, (user, content) ->
                list(user, "alipay_accounts", "alipay_id", "alipay_name", "alipay_number")));
        server.on("/purse/alipaynumber", "0", body -> signedIn(body, this::bindAlipay));
        server.on("/purse/alipaynumber", "1", body -> signedIn(body, this::unbindAlipay));
        server.on("/purse/alipaynumber", "4", body -> signedIn(body, (user, content) ->
                withdraw(user, content, "alipay_accounts", "alipay_id", "10", "提现到支付宝")));
        server.on("/purse/creditcard", "2", body -> signedIn(body, (user, content) ->
                list(user, "credit_cards", "credit_card_id", "credit_card_bank", "credit_card_number")));
        server.on("/purse/creditcard", "0", body -> signedIn(body, this::bindCard));
        server.on("/purse/creditcard", "4", body -> signedIn(body, (user, content) ->
                withdraw(user, content, "credit_cards", "credit_card_id", "11", "提现到银行卡")));
    }

    private interface UserCall {
        Object answer(JSONObject user, JSONObject content) throws Exception;
    }

    private Object signedIn(JSONObject body, UserCall call) throws Exception {
        JSONObject user = server.user(body);
        if (user == null) {
            return ShopServer.fail("请先登录");
        }
        JSONObject content = body.optJSONObject("content");
        return call.answer(user, content == null ? new JSONObject() : content);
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

    private JSONObject row(String table, JSONObject user, String key, String value) {
        for (JSONObject row : rows(table, user)) {
            if (row.optString(key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static BigDecimal balance(JSONObject user) {
        return new BigDecimal(user.optString("account_money", "0.00"));
    }

    private Object records(JSONObject user, JSONObject content) throws Exception {
        List<JSONObject> rows = rows("purse_records", user);
        JSONArray items = new JSONArray();
        int start = (Math.max(content.optInt("page"), 1) - 1) * PAGE_SIZE;
        for (int i = rows.size() - 1 - start; i >= 0 && items.length() < PAGE_SIZE; i--) {
            items.put(rows.get(i));
        }
        return ShopServer.reply("1", items).put("account_money", balance(user).setScale(2).toPlainString());
    }

    private Object setPaycode(JSONObject user, JSONObject content) throws Exception {
        String paycode = content.optString("paycode");
        if (!paycode.matches("\\d{6}")) {
            return ShopServer.fail("支付密码须为6位数字");
        }
        if (user.has("paycode") && !user.optBoolean("phone_checked")) {
            return ShopServer.fail("请先验证手机号");
        }
        user.remove("phone_checked");
        user.put("paycode", paycode).put("is_set_pay_password", "1");
        return ShopServer.reply("1", new JSONObject());
    }

    private Object checkPhone(JSONObject user, JSONObject content) throws Exception {
        String phone = content.optString("phone");
        if (!phone.equals(user.optString("phone")) || !server.useSmsCode(phone, content.optString("code"))) {
            return ShopServer.fail("验证码错误");
        }
        user.put("phone_checked", true);
        return ShopServer.reply("1", new JSONObject());
    }

    private Object verifyIdentity(JSONObject user, JSONObject content) throws Exception {
        String name = content.optString("identity_verify_name").trim();
        String idcard = content.optString("idcard");
        if (!user.optString("identity_verify_name").isEmpty()) {
            return ShopServer.fail("已实名认证");
        }
        if (name.isEmpty() || !idcard.matches("\\d{17}[\\dX]")) {
            return ShopServer.fail("身份信息有误");
        }
        user.put("identity_verify_name", name).put("idcard", idcard);
        return ShopServer.reply("1", new JSONObject());
    }

    private Object list(JSONObject user, String table, String... keys) throws Exception {
        JSONArray items = new JSONArray();
        for (JSONObject row : rows(table, user)) {
            items.put(new JSONObject(row, keys));
        }
        return ShopServer.reply("1", items);
    }

    private Object bindAlipay(JSONObject user, JSONObject content) throws Exception {
        String number = content.optString("alipay_number").trim();
        if (number.isEmpty()) {
            return ShopServer.fail("支付宝账号为空");
        }
        server.table("alipay_accounts").add(new JSONObject().put("uid", user.getString("uid"))
                .put("alipay_id", String.valueOf(++lastId)).put("alipay_number", number)
                .put("alipay_name", content.optString("alipay_name")));
        return ShopServer.reply("1", new JSONObject());
    }

    private Object unbindAlipay(JSONObject user, JSONObject content) throws Exception {
        JSONObject row = row("alipay_accounts", user, "alipay_id", content.optString("alipay_id"));
        if (row == null) {
            return ShopServer.fail("未绑定该支付宝");
        }
        server.table("alipay_accounts").remove(row);
        return ShopServer.reply("1", new JSONObject());
    }

    private Object bindCard(JSONObject user, JSONObject content) throws Exception {
        String number = content.optString("credit_card_number");
        if (!number.matches("\\d{16,19}")) {
            return ShopServer.fail("银行卡号有误");
        }
        if (row("credit_cards", user, "number", number) != null) {
            return ShopServer.fail("该银行卡已绑定");
        }
        server.table("credit_cards").add(new JSONObject().put("uid", user.getString("uid"))
                .put("credit_card_id", String.valueOf(++lastId)).put("credit_card_bank", "银行卡")
                .put("number", number).put("credit_card_number", number.substring(number.length() - 4)));
        return ShopServer.reply("1", new JSONObject());
    }

    private Object withdraw(JSONObject user, JSONObject content, String table, String idKey, String otherType,
                            String title) throws Exception {
        if (!user.has("paycode") || !user.getString("paycode").equals(content.optString("paycode"))) {
            return ShopServer.fail("支付密码错误");
        }
        if (row(table, user, idKey, content.optString(idKey)) == null) {
            return ShopServer.fail("提现账户不存在");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(content.optString("money"));
        } catch (NumberFormatException e) {
            money = BigDecimal.ZERO;
        }
        if (money.signum() <= 0 || money.scale() > 2) {
            return ShopServer.fail("提现金额有误");
        }
        if (money.compareTo(balance(user)) > 0) {
            return ShopServer.fail("余额不足");
        }
        user.put("account_money", balance(user).subtract(money).setScale(2).toPlainString());
        server.table("purse_records").add(new JSONObject().put("uid", user.getString("uid"))
                .put("purse_record_id", String.valueOf(++lastId)).put("other_type", otherType).put("type", "1")
                .put("money", money.setScale(2).toPlainString()).put("title", title)
                .put("create_time", System.currentTimeMillis() / 1000));
        return ShopServer.reply("1", new JSONObject());
    }
}
