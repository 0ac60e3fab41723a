package com.dranetra.custom.tab4.userdata.changephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.tab4.userdata.Session;
import com.mivefen.dranetra.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {

    private static ChangePhoneActivity open(Intent intent) {
        return Robolectric.buildActivity(ChangePhoneActivity.class, intent).setup().get();
    }

    /** Types the phone, asks for a code, then sends the code the server made for it. */
    private static void bind(ChangePhoneActivity screen, String phone, String code) {
        ((EditText) screen.findViewById(R.id.tab4_userdata_changephone_phone)).setText(phone);
        screen.findViewById(R.id.tab4_userdata_changephone_goChangePhone).performClick();
        ServerCalls.settle();
        ((EditText) screen.findViewById(R.id.tab4_userdata_changephone_code)).setText(
                code != null ? code : ServerCalls.server().smsCode(phone));
        screen.findViewById(R.id.tab4_userdata_changephone_finish).performClick();
        ServerCalls.settle();
    }

    /** The signed-in user changes the phone with an SMS code; a wrong code and a quick resend are refused. */
    @Test
    public void phoneIsChangedWithSmsCode() throws Exception {
        JSONObject user = Session.signIn("13800000004");
        ChangePhoneActivity screen = open(new Intent().putExtra("title", "修改手机号"));
        assertEquals("当前绑定的手机号：13800000004",
                ((TextView) screen.findViewById(R.id.tab4_userdata_changephone_tip)).getText().toString());

        bind(screen, "13900000004", "abcdef");
        assertEquals("获取验证码（59s）",
                ((TextView) screen.findViewById(R.id.tab4_userdata_changephone_goChangePhone)).getText().toString());
        assertEquals("操作失败，请重试", Session.toast());
        screen.findViewById(R.id.tab4_userdata_changephone_goChangePhone).performClick();
        assertEquals("60秒内只能发一次", Session.toast());

        ((EditText) screen.findViewById(R.id.tab4_userdata_changephone_code)).setText(
                ServerCalls.server().smsCode("13900000004"));
        screen.findViewById(R.id.tab4_userdata_changephone_finish).performClick();
        ((EditText) screen.findViewById(R.id.tab4_userdata_changephone_phone)).setText("13900000009");
        ServerCalls.settle();
        assertTrue(screen.isFinishing());
        assertEquals("13900000004", user.getString("phone"));
        assertEquals("13900000004", UserBean.getCurrentUser(screen).getPhone());
    }

    /** After a QQ login without a phone, the phone's account is signed in and the QQ id moves to it. */
    @Test
    public void qqLoginBindsPhone() throws Exception {
        JSONObject qqUser = Session.signIn("");
        qqUser.put("qq_id", "qq-7");
        UserBean local = UserBean.getCurrentUser(RuntimeEnvironment.getApplication());
        local.setQq_id("qq-7");
        local.setUserData(RuntimeEnvironment.getApplication());

        ChangePhoneActivity screen = open(new Intent().putExtra("from", "from_login"));
        bind(screen, "13900000005", null);

        assertEquals("绑定成功", Session.toast());
        assertTrue(screen.isFinishing());
        UserBean user = UserBean.getCurrentUser(screen);
        assertEquals("13900000005", user.getPhone());
        JSONObject phoneUser = ServerCalls.server().user(new JSONObject().put("uid", user.getUid())
                .put("password", user.getPassword()));
        assertEquals("qq-7", phoneUser.getString("qq_id"));
        assertEquals("", qqUser.getString("qq_id"));
        assertFalse(phoneUser == qqUser);
    }
}
