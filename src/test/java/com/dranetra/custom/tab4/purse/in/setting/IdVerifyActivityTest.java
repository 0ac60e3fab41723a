package com.dranetra.custom.tab4.purse.in.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.tab4.purse.Wallet;
import com.dranetra.custom.tab4.purse.in.PurseSettingActivity;
import com.dranetra.custom.tab4.purse.in.setting.security.IdVerifySuccessActivity;
import com.mivefen.dranetra.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdVerifyActivityTest {

    @Test
    public void verifiesTheNameAndIdThenSetsThePayPassword() throws Exception {
        JSONObject user = Wallet.user(RuntimeEnvironment.getApplication(), false, "", "0.00");
        PurseSettingActivity setting = Robolectric.buildActivity(PurseSettingActivity.class).setup().get();
        setting.findViewById(R.id.purse_setting_security_identity_verify).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(IdVerifyActivity.class.getName(), next.getComponent().getClassName());

        IdVerifyActivity activity = Robolectric.buildActivity(IdVerifyActivity.class, next).setup().get();
        ((EditText) activity.findViewById(R.id.tab4_purse_setting_idverify_name)).setText("张三");
        EditText idcard = (EditText) activity.findViewById(R.id.tab4_purse_setting_idverify_idcard);
        idcard.setText("110105194912310021");
        activity.findViewById(R.id.tab4_purse_setting_idverify_go).performClick();
        assertTrue(ShadowToast.showedCustomToast("请校验身份证号是否错误", R.id.toast_normal_text));
        assertFalse(user.has("idcard"));

        // seventeen characters get the check character X
        idcard.setText(Wallet.ID.substring(0, 17));
        activity.findViewById(R.id.tab4_purse_setting_idverify_go).performClick();
        ServerCalls.settle();
        assertEquals(Wallet.ID, user.getString("idcard"));
        assertEquals(Wallet.ID, UserBean.getCurrentUser(activity).getIdcard());
        Wallet.payCode("246810");
        Wallet.payCode("246810");
        assertEquals("246810", user.getString("paycode"));
        assertTrue(activity.isFinishing());

        setting.findViewById(R.id.purse_setting_security_identity_verify).performClick();
        next = shadowOf(setting).getNextStartedActivity();
        assertEquals(IdVerifySuccessActivity.class.getName(), next.getComponent().getClassName());
        IdVerifySuccessActivity success = Robolectric.buildActivity(IdVerifySuccessActivity.class, next).setup().get();
        assertEquals("110*** **** **** 002X",
                ((TextView) success.findViewById(R.id.tab4_purse_setting_idverify_idcard)).getText().toString());
    }
}
