package com.dranetra.custom.tab4.userdata;

import android.app.Application;
import android.widget.TextView;

import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ServerCalls;
import com.mivefen.dranetra.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Test helpers: a signed-in user (on the server stand-in and on the phone, as a login leaves it) and the last toast. */
public final class Session {
    private Session() {
    }

    public static JSONObject signIn(String phone) throws JSONException {
        Application app = RuntimeEnvironment.getApplication();
        String uid = String.valueOf(20001 + ServerCalls.server().table("users").size());
        JSONObject user = new JSONObject().put("uid", uid).put("password", "pw" + uid).put("phone", phone);
        ServerCalls.server().table("users").add(user);
        UserBean bean = UserBean.getCurrentUser(app);
        bean.setUid(uid);
        bean.setPassword("pw" + uid);
        bean.setPhone(phone);
        bean.setUserData(app);
        return user;
    }

    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_normal_text)).getText().toString();
    }
}
