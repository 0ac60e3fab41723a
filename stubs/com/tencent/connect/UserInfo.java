// Stand-in for the QQ SDK's profile fetch com.tencent.connect.UserInfo: answers the signed-in local
// identity's profile (a nickname made from its open id, no picture).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        try {
            listener.onComplete(new JSONObject()
                    .put("nickname", "QQ" + token.getOpenId().substring(0, 6))
                    .put("gender", "").put("figureurl_qq_2", ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
