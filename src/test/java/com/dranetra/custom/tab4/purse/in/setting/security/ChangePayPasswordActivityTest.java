package com.dranetra.custom.tab4.purse.in.setting.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.tab4.purse.Wallet;
import com.dranetra.custom.tab4.purse.in.setting.SecurityCenterActivity;
import com.dranetra.custom.tab4.purse.paycode.PayCodeDialog;
import com.mivefen.dranetra.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePayPasswordActivityTest {

    @Test
    public void recoversThePayPasswordWithTheSmsCode() throws Exception {
        JSONObject user = Wallet.user(RuntimeEnvironment.getApplication(), true, "111111", "0.00");
        SecurityCenterActivity center = Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();
        center.findViewById(R.id.forget_pay_password).performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals("找回支付密码", next.getStringExtra(ChangePayPasswordActivity.TITLE));

        ChangePayPasswordActivity activity = Robolectric.buildActivity(ChangePayPasswordActivity.class, next).setup().get();
        String phone = user.getString("phone");
        assertEquals(phone, ((TextView) activity.findViewById(R.id.login_login_phone)).getText().toString());
        activity.findViewById(R.id.login_login_getCode).performClick();
        ServerCalls.settle();
        String code = ServerCalls.server().smsCode(phone);

        EditText codeField = (EditText) activity.findViewById(R.id.login_login_password);
        codeField.setText(code.equals("000000") ? "000001" : "000000");
        activity.findViewById(R.id.tab4_purse_change_password_verify).performClick();
        ServerCalls.settle();
        assertTrue(ShadowToast.showedCustomToast("验证码错误", R.id.toast_normal_text));

        codeField.setText(code);
        activity.findViewById(R.id.tab4_purse_change_password_verify).performClick();
        ServerCalls.settle();
        Wallet.payCode("222222");
        Wallet.payCode("222222");
        assertEquals("222222", user.getString("paycode"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingBeforeTheCodeIsCheckedOpensNoPayCodePad() throws Exception {
        JSONObject user = Wallet.user(RuntimeEnvironment.getApplication(), true, "111111", "0.00");
        ChangePayPasswordActivity activity = Robolectric.buildActivity(ChangePayPasswordActivity.class).setup().get();
        activity.findViewById(R.id.login_login_getCode).performClick();
        ServerCalls.settle();
        ((EditText) activity.findViewById(R.id.login_login_password)).setText(ServerCalls.server().smsCode(user.getString("phone")));
        activity.findViewById(R.id.tab4_purse_change_password_verify).performClick();
        activity.finish();
        ServerCalls.settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayCodeDialog);
    }
}
