/*
 * Click handler for the clear button beside the phone field; it empties the activity's phone
 * EditText directly.
 */
package com.dranetra.custom.login;

import android.view.View;

/**
 * 清除EditText
 */
class ClearPhoneListener implements View.OnClickListener {
    final LoginActivity activity;

    ClearPhoneListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        activity.m_ET_Phone.setText("");
    }
}
