package com.dranetra.custom.mallpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.main.MainActivity;
import com.dranetra.custom.tab3.Shop;
import com.dranetra.custom.tab4.order.MyOrderActivity;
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
public class ShouYinTaiActivityTest {
    private JSONObject order;

    /** The cashier as the order screen opens it, for a new unpaid order of 50.00. */
    private ActivityController<ShouYinTaiActivity> open() throws Exception {
        String uid = Shop.signIn(RuntimeEnvironment.getApplication());
        order = new JSONObject().put("oid", "O" + uid).put("uid", uid).put("state", "0").put("total_price", "50.00");
        ServerCalls.server().table("orders").add(order);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShouYinTaiActivity.class)
                .putExtra("oid", "O" + uid).putExtra("total_money", "￥50.00");
        return Robolectric.buildActivity(ShouYinTaiActivity.class, intent).setup().visible();
    }

    private static void pay(Activity activity, int way) {
        activity.findViewById(way).performClick();
        activity.findViewById(R.id.mall_shouyintai_pay).performClick();
        ServerCalls.settle();
    }

    /** Returns to the cashier from WeChat; the cashier then asks the server again. */
    private static void backFromWeChat(ActivityController<ShouYinTaiActivity> cashier) {
        cashier.pause().stop().restart().start().resume();
        ServerCalls.settle();
    }

    @Test
    public void weChatLeavesTheOrderUnpaidAndTheRecheckSaysSo() throws Exception {
        ActivityController<ShouYinTaiActivity> cashier = open();
        assertEquals("￥50.00", ((TextView) cashier.get().findViewById(R.id.mall_shouyintai_money)).getText().toString());
        pay(cashier.get(), R.id.shouyintai_weixin);
        backFromWeChat(cashier);
        assertEquals("取消支付", Shop.toast());
        assertEquals("0", order.getString("state"));
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        ActivityController<ShouYinTaiActivity> cashier = open();
        pay(cashier.get(), R.id.shouyintai_zhifubao);
        for (int i = 0; i < 100 && !"取消支付".equals(Shop.toast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("取消支付", Shop.toast());
    }

    /** A second tap while Alipay runs starts no second payment; once it has ended, paying again works. */
    @Test
    public void aDoubleTapStartsOneAlipayPayment() throws Exception {
        ActivityController<ShouYinTaiActivity> cashier = open();
        int before = ShadowToast.shownToastCount();
        cashier.get().findViewById(R.id.shouyintai_zhifubao).performClick();
        cashier.get().findViewById(R.id.mall_shouyintai_pay).performClick();
        pay(cashier.get(), R.id.shouyintai_zhifubao);
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("取消支付", Shop.toast());
        assertEquals(before + 1, ShadowToast.shownToastCount());
        pay(cashier.get(), R.id.shouyintai_zhifubao);
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() < before + 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(before + 2, ShadowToast.shownToastCount());
    }

    @Test
    public void aPaidOrderEndsOnTheDealSuccessPage() throws Exception {
        ActivityController<ShouYinTaiActivity> cashier = open();
        pay(cashier.get(), R.id.shouyintai_weixin);
        order.put("state", "1");
        backFromWeChat(cashier);
        assertEquals("支付成功", Shop.toast());
        Intent success = shadowOf(cashier.get()).getNextStartedActivity();
        assertEquals(DealSuccessActivity.class.getName(), success.getComponent().getClassName());
        Intent orders = shadowOf(cashier.get()).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("currentIndex", 0));

        Activity page = Robolectric.buildActivity(DealSuccessActivity.class, success).setup().get();
        page.findViewById(R.id.deal_success_go).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
