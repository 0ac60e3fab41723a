package com.dranetra.custom.tab4.purse.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.tab4.purse.Wallet;
import com.mivefen.dranetra.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurseAliPayActivityTest {

    private static PurseAliPayActivity bind(String account) {
        PurseAliPayActivity activity = Robolectric.buildActivity(PurseAliPayActivity.class).setup().get();
        ServerCalls.settle();
        ((EditText) activity.findViewById(R.id.tab4_purse_alipay_number)).setText(account);
        activity.findViewById(R.id.tab4_purse_alipay_bind).performClick();
        ServerCalls.settle();
        return activity;
    }

    @Test
    public void bindsThenReplacesTheAccount() throws Exception {
        JSONObject user = Wallet.user(RuntimeEnvironment.getApplication(), true, "123456", "0.00");
        bind("");
        assertTrue(ShadowToast.showedCustomToast("请填写支付宝账号", R.id.toast_normal_text));
        assertTrue(bind("old@example.com").isFinishing());
        assertEquals(1, Wallet.rows("alipay_accounts", user));

        PurseAliPayActivity again = Robolectric.buildActivity(PurseAliPayActivity.class).setup().get();
        ServerCalls.settle();
        EditText number = (EditText) again.findViewById(R.id.tab4_purse_alipay_number);
        assertEquals("old@example.com", number.getText().toString());
        number.setText("new@example.com");
        again.findViewById(R.id.tab4_purse_alipay_bind).performClick();
        ServerCalls.settle();
        assertTrue(again.isFinishing());
        assertEquals(1, Wallet.rows("alipay_accounts", user));
        for (JSONObject row : ServerCalls.server().table("alipay_accounts")) {
            if (row.getString("uid").equals(user.getString("uid"))) {
                assertEquals("new@example.com", row.getString("alipay_number"));
                assertEquals("张三", row.getString("alipay_name"));
            }
        }
    }
}
