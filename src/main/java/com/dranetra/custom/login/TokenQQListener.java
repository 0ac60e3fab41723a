/*
 * On a non-empty QQ result, stores the token and openid on the activity's Tencent instance, then
 * requests the QQ profile.
 */
package com.dranetra.custom.login;

import org.json.JSONObject;

/**
 * 登录QQ
 */
// 自定义QQ
class TokenQQListener extends LoginActivity.QQLoginListener {
    final LoginActivity activity;

    TokenQQListener(LoginActivity loginActivity) {
        loginActivity.super();
        activity = loginActivity;
    }

    @Override
    protected void onUserInfo(JSONObject jsonObject) {
        activity.initOpenidAndToken(jsonObject);
        activity.updateUserInfo();
    }
}
