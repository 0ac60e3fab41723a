// Part of the shop server stand-in (see ShopServer): accounts, in the table "users".
//   /user/login "0" {phone}: makes an SMS code (printed to the log)        -> "1" | "2" {Msg}
//   /user/login "1" {phone, code}: signs in, or signs up, by phone          -> "1" user | "2" {Msg}
//   /user/login "2" {weixin_id, ...}, "3" {qq_id, ...}: by WeChat or QQ; a new account has phone ""
//   /user/login "6" {weixin_id, ...}, "5" {qq_id, ...} + uid/password: links the id to that user
//   /user/edit "0" profile fields + uid/password -> {"type":"1","code":0,"success":"1"}
//   /user/edit "1" {phone}: SMS code for a new phone; "2" {phone, code}: changes the phone
// A user reply is "content": the user record, with the "password" token the app sends back.
package shopserver;

import java.util.UUID;

import org.json.JSONObject;

class AccountApi implements ShopServer.Api {
    private static final String[] PROFILE = {"name", "gender", "introduction", "photo_url", "identity",
            "company_name", "company_type", "position", "other_phone", "wechat_number", "qq_number", "email",
            "label_purchase", "label_sell"};
    private static final String[] OTHER = {"uid", "password", "phone", "currentSalesmanNumber",
            "is_set_pay_password", "identity_verify_name", "idcard", "weixin_id", "qq_id"};


    private ShopServer server;

    @Override
    public void register(ShopServer server) {
        this.server = server;
        server.on("/user/login", "0", this::sendCode);
        server.on("/user/login", "1", this::phoneLogin);
        server.on("/user/login", "2", body -> thirdPartyLogin(body, "weixin_id"));
        server.on("/user/login", "3", body -> thirdPartyLogin(body, "qq_id"));
        server.on("/user/login", "6", body -> link(body, "weixin_id"));
        server.on("/user/login", "5", body -> link(body, "qq_id"));
        server.on("/user/edit", "0", this::editProfile);
        server.on("/user/edit", "1", this::newPhoneCode);
        server.on("/user/edit", "2", this::changePhone);
    }

    private static JSONObject content(JSONObject body) {
        JSONObject content = body.optJSONObject("content");
        return content == null ? new JSONObject() : content;
    }

    private JSONObject find(String key, String value) {
        for (JSONObject user : server.table("users")) {
            if (!value.isEmpty() && user.optString(key).equals(value)) {
                return user;
            }
        }
        return null;
    }

    private JSONObject newUser(String key, String value) throws Exception {
        JSONObject user = new JSONObject();
        for (String field : PROFILE) {
            user.put(field, "");
        }
        for (String field : OTHER) {
            user.put(field, "");
        }
        user.put("uid", String.valueOf(10001 + server.table("users").size()));
        user.put("password", UUID.randomUUID().toString().replace("-", ""));
        user.put("is_set_pay_password", "0");
        user.put(key, value);
        server.table("users").add(user);
        return user;
    }

    private Object sendCode(JSONObject body) throws Exception {
        String phone = content(body).optString("phone");
        if (phone.isEmpty()) {
            return ShopServer.fail("手机号为空");
        }
        server.newSmsCode(phone);
        return ShopServer.reply("1", new JSONObject());
    }

    private Object phoneLogin(JSONObject body) throws Exception {
        String phone = content(body).optString("phone");
        if (phone.isEmpty() || !server.useSmsCode(phone, content(body).optString("code"))) {
            return ShopServer.fail("验证码错误");
        }
        JSONObject user = find("phone", phone);
        return ShopServer.reply("1", user != null ? user : newUser("phone", phone));
    }

    private Object thirdPartyLogin(JSONObject body, String key) throws Exception {
        String id = content(body).optString(key);
        if (id.isEmpty()) {
            return ShopServer.fail("登录失败");
        }
        JSONObject user = find(key, id);
        if (user == null) {
            user = newUser(key, id);
            for (String field : new String[]{"name", "gender", "photo_url"}) {
                user.put(field, content(body).optString(field));
            }
        }
        return ShopServer.reply("1", user);
    }

    private Object link(JSONObject body, String key) throws Exception {
        JSONObject user = server.user(body);
        String id = content(body).optString(key);
        if (user == null || id.isEmpty()) {
            return ShopServer.fail("绑定失败");
        }
        JSONObject other = find(key, id);
        if (other != null && other != user) {
            other.put(key, "");
        }
        user.put(key, id);
        return ShopServer.reply("1", user);
    }

    private Object editProfile(JSONObject body) throws Exception {
        JSONObject user = server.user(body);
        if (user == null) {
            return ShopServer.fail("请重新登录").put("code", 1).put("success", "0");
        }
        for (String field : PROFILE) {
            if (content(body).has(field)) {
                user.put(field, content(body).getString(field));
            }
        }
        return ShopServer.reply("1", user).put("code", 0).put("success", "1");
    }

    private Object newPhoneCode(JSONObject body) throws Exception {
        String phone = content(body).optString("phone");
        if (server.user(body) == null || phone.isEmpty()) {
            return ShopServer.fail("获取验证码失败");
        }
        if (find("phone", phone) != null) {
            return ShopServer.fail("该手机号已绑定");
        }
        server.newSmsCode(phone);
        return ShopServer.reply("1", new JSONObject());
    }

    private Object changePhone(JSONObject body) throws Exception {
        JSONObject user = server.user(body);
        String phone = content(body).optString("phone");
        if (user == null || !server.useSmsCode(phone, content(body).optString("code"))) {
            return ShopServer.fail("验证码错误");
        }
        user.put("phone", phone);
        return ShopServer.reply("1", user);
    }
}
