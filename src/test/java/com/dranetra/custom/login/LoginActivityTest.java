package com.dranetra.custom.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.tab4.userdata.changephone.ChangePhoneActivity;
import com.dranetra.custom.webview.WebViewActivity;
import com.mivefen.dranetra.R;
import com.mivefen.dranetra.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_normal_text)).getText().toString();
    }

    private static String next(LoginActivity login) {
        return shadowOf(login).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        ShopServer server = ServerCalls.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_login_getCode).performClick();
        assertEquals("账号尚未填写", toast());
        ((EditText) login.findViewById(R.id.login_login_phone)).setText("13800138000");
        login.findViewById(R.id.login_login_getCode).performClick();
        ServerCalls.settle();
        assertEquals("59", ((TextView) login.findViewById(R.id.login_login_getCode)).getText().toString());
        login.findViewById(R.id.login_login_goLogin).performClick();
        assertEquals("验证码尚未填写", toast());
        ((EditText) login.findViewById(R.id.login_login_password)).setText(server.smsCode("13800138000"));
        login.findViewById(R.id.login_login_goLogin).performClick();
        ServerCalls.settle();
        UserBean user = UserBean.getCurrentUser(login);
        assertEquals("13800138000", user.getPhone());
        assertNotEquals("0", user.getUid());
        assertTrue(login.isFinishing());
    }

    @Test
    public void qqLoginWithoutPhoneOpensBindPhone() {
        ServerCalls.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_login_qqLogin).performClick();
        ShadowLooper.idleMainLooper();
        ServerCalls.settle();
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(ChangePhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("from_login", bind.getStringExtra("from"));
        assertFalse(UserBean.getCurrentUser(login).getQq_id().isEmpty());
    }

    @Test
    public void weixinLoginWithoutPhoneOpensBindPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_login_weixinLogin).performClick();
        assertEquals(WXEntryActivity.class.getName(), next(login));
        UserBean user = UserBean.getCurrentUser(login);
        user.setUid("10001");
        user.setWeixin_id("wx-local-user");
        user.setUserData(login);
        login.sendBroadcast(new Intent("register.success.finish"));
        ShadowLooper.idleMainLooper();
        assertEquals(ChangePhoneActivity.class.getName(), next(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void agreementAreaAndClearPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_login_userAggrement).performClick();
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://shop.example/api/detail/agreement/", page.getStringExtra("url"));
        login.findViewById(R.id.login_login_phoneArea1).performClick();
        assertEquals(PhoneAreaActivity.class.getName(), next(login));
        EditText phone = (EditText) login.findViewById(R.id.login_login_phone);
        View clear = login.findViewById(R.id.login_login_phone_cha);
        phone.setText("138");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", phone.getText().toString());
        assertEquals(View.INVISIBLE, clear.getVisibility());
    }
}
