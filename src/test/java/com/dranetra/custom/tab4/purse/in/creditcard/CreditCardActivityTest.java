package com.dranetra.custom.tab4.purse.in.creditcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.tab4.purse.Wallet;
import com.mivefen.dranetra.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreditCardActivityTest {

    @Test
    public void bindsACardAndListsItMasked() throws Exception {
        JSONObject user = Wallet.user(RuntimeEnvironment.getApplication(), true, "123456", "0.00");
        ActivityController<CreditCardActivity> controller = Robolectric.buildActivity(CreditCardActivity.class).setup();
        ServerCalls.settle();
        CreditCardActivity cards = controller.get();
        assertEquals(View.VISIBLE, cards.findViewById(R.id.nomessage_img).getVisibility());
        cards.findViewById(R.id.actionbar_right).performClick();
        Intent next = shadowOf(cards).getNextStartedActivity();

        AddCreditCardActivity add = Robolectric.buildActivity(AddCreditCardActivity.class, next).setup().get();
        assertEquals("张三", ((TextView) add.findViewById(R.id.tab4_purse_creditcard_add_name)).getText().toString());
        EditText number = (EditText) add.findViewById(R.id.tab4_purse_creditcard_add_number);
        number.setText("6222 0211");
        add.findViewById(R.id.tab4_purse_creditcard_add_bind).performClick();
        assertTrue(ShadowToast.showedCustomToast("请输入正确的银行卡号", R.id.toast_normal_text));
        assertEquals(0, Wallet.rows("credit_cards", user));

        number.setText("6222 0200 0000 1234 567");
        add.findViewById(R.id.tab4_purse_creditcard_add_bind).performClick();
        ServerCalls.settle();
        assertTrue(ShadowToast.showedCustomToast("绑定成功", R.id.toast_normal_text));

        controller.pause().resume();
        ServerCalls.settle();
        ListView list = (ListView) cards.findViewById(R.id.purse_creditcard_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, cards.findViewById(R.id.nomessage_img).getVisibility());
        TextView shown = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tab4_purse_creditcard_number);
        assertEquals("**** **** **** 4567", shown.getText().toString());
    }
}
