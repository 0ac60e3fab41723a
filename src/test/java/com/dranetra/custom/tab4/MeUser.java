package com.dranetra.custom.tab4;

import android.content.Context;

import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ServerCalls;

import org.json.JSONObject;

import shopserver.ShopServer;

/** A new account on the shop server stand-in, stored as the app's logged-in user. */
public final class MeUser {
    private MeUser() {
    }

    public static JSONObject login(Context context) throws Exception {
        ShopServer server = ServerCalls.server();
        // the server outlives the test classes: number new accounts after the ones it holds
        String uid = String.valueOf(90000 + server.table("users").size());
        JSONObject user = new JSONObject().put("uid", uid).put("password", "pw" + uid).put("phone", "1390000" + uid)
                .put("name", "").put("introduction", "");
        server.table("users").add(user);
        UserBean bean = UserBean.getCurrentUser(context);
        bean.setUid(uid);
        bean.setPassword("pw" + uid);
        bean.setPhone(user.getString("phone"));
        bean.setUserData(context);
        return user;
    }
}
