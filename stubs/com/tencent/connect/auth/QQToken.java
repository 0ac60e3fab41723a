// Stand-in for the QQ SDK's session token com.tencent.connect.auth.QQToken.
package com.tencent.connect.auth;

public class QQToken {
    String accessToken;
    String openId;

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public void setOpenId(String id) {
        openId = id;
    }
}
