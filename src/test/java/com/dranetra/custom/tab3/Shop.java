package com.dranetra.custom.tab3;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ServerCalls;
import com.mivefen.dranetra.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** For the cart and payment tests: a signed-in user with cart lines on the server stand-in, and the shown toast. */
public final class Shop {
    private Shop() {
    }

    /** A new user on the server, signed in on this device; returns its uid. */
    public static String signIn(Context context) throws JSONException {
        ShopServer server = ServerCalls.server();
        // numbered after the accounts the shared server already holds
        String uid = "7" + (1000 + server.table("users").size());
        server.table("users").add(new JSONObject().put("uid", uid).put("password", "pw" + uid).put("phone", "139" + uid));
        UserBean user = new UserBean();
        user.setUid(uid);
        user.setPassword("pw" + uid);
        user.setPhone("139" + uid);
        user.setUserData(context);
        return uid;
    }

    /** Puts a line in the user's cart as the add-to-cart call stores it. */
    public static JSONObject addToCart(String uid, String cid, String pid, String type, String quantity) throws JSONException {
        JSONObject line = new JSONObject().put("cid", cid).put("uid", uid).put("pid", pid).put("color", "1")
                .put("quantity", quantity).put("type", type).put("create_time", "1500000000");
        ServerCalls.server().table("carts").add(line);
        return line;
    }

    /** The text of the last toast (the app's toasts show toast_normal). */
    public static String toast() {
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return view == null ? null : ((TextView) view.findViewById(R.id.toast_normal_text)).getText().toString();
    }
}
