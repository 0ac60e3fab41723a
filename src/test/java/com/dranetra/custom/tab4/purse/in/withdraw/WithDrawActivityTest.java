package com.dranetra.custom.tab4.purse.in.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithDrawActivityTest {
    private JSONObject user;

    /** The withdrawal screen on a tab, for a user with this balance, pay code 123456, two cards and an Alipay account. */
    private WithDrawActivity open(String money, int tab) throws Exception {
        user = Wallet.user(RuntimeEnvironment.getApplication(), true, "123456", money);
        String uid = user.getString("uid");
        for (String last : new String[]{"1111", "2222"}) {
            ServerCalls.server().table("credit_cards").add(new JSONObject().put("uid", uid).put("credit_card_id", uid + last)
                    .put("credit_card_bank", "银行卡").put("number", "622202000000" + last).put("credit_card_number", last));
        }
        ServerCalls.server().table("alipay_accounts").add(new JSONObject().put("uid", uid).put("alipay_id", uid + "a")
                .put("alipay_number", "pay@example.com").put("alipay_name", "张三"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithDrawActivity.class)
                .putExtra(WithDrawActivity.CURRENT_PAGE, tab);
        WithDrawActivity activity = Robolectric.buildActivity(WithDrawActivity.class, intent).setup().get();
        ServerCalls.settle();
        return activity;
    }

    private static View page(WithDrawActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static void withdraw(View page, String money, String payCode) {
        ((EditText) page.findViewById(R.id.withdraw_money)).setText(money);
        page.findViewById(R.id.withdraw_confirm).performClick();
        Wallet.payCode(payCode);
    }

    @Test
    public void withdrawsToTheChosenCardAfterTheRightPayCode() throws Exception {
        WithDrawActivity activity = open("100.00", 0);
        View page = page(activity, CreditCardWithDrawFragment.class);
        TextView card = (TextView) page.findViewById(R.id.withdraw_account);
        assertEquals("银行卡 (1111)", card.getText().toString());

        page.findViewById(R.id.withdraw_card_row).performClick();
        ListView cards = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choice_creditcard_list);
        cards.getAdapter().getView(1, null, cards).performClick();
        assertEquals("银行卡 (2222)", card.getText().toString());

        withdraw(page, "30", "111111");
        assertTrue(ShadowToast.showedCustomToast("支付密码错误", R.id.toast_normal_text));
        assertEquals("100.00", user.getString("account_money"));

        withdraw(page, "30", "123456");
        assertTrue(ShadowToast.showedCustomToast("提现成功", R.id.toast_normal_text));
        assertTrue(activity.isFinishing());
        assertEquals("70.00", user.getString("account_money"));
        assertEquals(1, Wallet.rows("purse_records", user));
    }

    @Test
    public void alipayWithdrawalNeedsEnoughBalance() throws Exception {
        WithDrawActivity activity = open("50.00", 1);
        View page = page(activity, AlipayWithDrawFragment.class);
        assertEquals("pay@example.com", ((TextView) page.findViewById(R.id.withdraw_account)).getText().toString());

        withdraw(page, "80", "123456");
        assertTrue(ShadowToast.showedCustomToast("余额不足", R.id.toast_normal_text));
        assertEquals("50.00", user.getString("account_money"));

        page.findViewById(R.id.withdraw_all).performClick();
        withdraw(page, ((EditText) page.findViewById(R.id.withdraw_money)).getText().toString(), "123456");
        assertEquals("0.00", user.getString("account_money"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAmountStaysASumOfMoney() throws Exception {
        EditText money = (EditText) page(open("10.00", 0), CreditCardWithDrawFragment.class).findViewById(R.id.withdraw_money);
        money.setText(".5");
        assertEquals("0.5", money.getText().toString());
        money.setText("05");
        assertEquals("5", money.getText().toString());
        money.setText("1.239");
        assertEquals("1.23", money.getText().toString());
    }
}
