package com.dranetra.custom.tab4.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.OrderBean;
import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.mypulltorefresh.PullToRefreshBase;
import com.dranetra.custom.mypulltorefresh.PullToRefreshListView;
import com.dranetra.custom.tab4.MeUser;
import com.mivefen.dranetra.R;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    private static MyOrderActivity open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)
                .putExtra(MyOrderActivity.CURRENT_PAGE, index);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        ServerCalls.settle();
        return activity;
    }

    private static ListView list(MyOrderActivity activity, int index) {
        return Orders.page(activity, index).getRefreshableView();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_confirm).performClick();
        ServerCalls.settle();
    }

    @SuppressWarnings("unchecked")
    private static PullToRefreshBase.OnRefreshListener2<ListView> pull(PullToRefreshListView view) throws Exception {
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        return (PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(view);
    }

    @Test
    public void unpaidOrderIsPaidOpenedOrCancelled() throws Exception {
        JSONObject user = MeUser.login(RuntimeEnvironment.getApplication());
        JSONObject order = Orders.place(user, "0");
        MyOrderActivity activity = open(0);
        ListView list = list(activity, 0);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        assertEquals("订单号：" + order.getString("oid"),
                ((TextView) row.findViewById(R.id.item_tab4_order_oid)).getText().toString());
        assertEquals("￥36.00", ((TextView) row.findViewById(R.id.item_tab4_order_total)).getText().toString());

        row.findViewById(R.id.item_tab4_order_btn2).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranetra.custom.mallpay.ShouYinTaiActivity", pay.getComponent().getClassName());
        assertEquals(order.getString("oid"), pay.getStringExtra("oid"));
        assertEquals("￥36.00", pay.getStringExtra("total_money"));

        ListView goods = (ListView) row.findViewById(R.id.item_tab4_order_goods);
        goods.performItemClick(goods.getAdapter().getView(0, null, goods), 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranetra.custom.tab4.order.OrderDetailActivity", detail.getComponent().getClassName());
        assertEquals(order.getString("oid"), detail.getStringExtra("data"));
        assertEquals("order1", detail.getStringExtra("from"));

        KubuApplication.getInstance().initIMKit(); // as the login does
        row.findViewById(R.id.item_tab4_order_chat).performClick();
        assertEquals("com.alibaba.mobileim.ChatActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        row.findViewById(R.id.item_tab4_order_btn1).performClick();
        confirm();
        assertEquals("-1", order.getString("state"));
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(ShadowToast.showedCustomToast("取消订单成功", R.id.toast_normal_text));
    }

    @Test
    public void paidOrderIsRemindedOnceInTwoAndAHalfHours() throws Exception {
        JSONObject order = Orders.place(MeUser.login(RuntimeEnvironment.getApplication()), "1");
        MyOrderActivity activity = open(1);
        ListView list = list(activity, 1);
        Button remind = (Button) row(list, 0).findViewById(R.id.item_tab4_order_btn2);
        assertEquals("提醒发货", remind.getText().toString());

        remind.performClick();
        ServerCalls.settle();
        long reminded = Long.parseLong(order.getString("last_remind_time"));
        assertTrue(System.currentTimeMillis() / 1000 - reminded < 60);
        assertTrue(ShadowToast.showedCustomToast("提醒发货成功", R.id.toast_normal_text));
        Button cooling = (Button) row(list, 0).findViewById(R.id.item_tab4_order_btn2);
        assertTrue(cooling.getText().toString().matches("02:(29:[0-5]\\d|30:00)"));
        cooling.performClick();
        assertTrue(ShadowToast.showedCustomToast("两个半小时内只能提醒一次喔~", R.id.toast_normal_text));
        assertEquals(reminded, Long.parseLong(order.getString("last_remind_time")));
    }

    @Test
    public void shippedOrderShowsItsLogisticsAndIsReceivedIntoTheReviewTab() throws Exception {
        JSONObject order = Orders.shipped(MeUser.login(RuntimeEnvironment.getApplication()));
        MyOrderActivity activity = open(2);
        View row = row(list(activity, 2), 0);

        row.findViewById(R.id.item_tab4_order_btn1).performClick();
        ServerCalls.settle();
        Intent logistic = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranetra.custom.tab4.order.logisitc.LogisticActivity", logistic.getComponent().getClassName());
        assertEquals("SF1001", new JSONObject(logistic.getStringExtra("data")).getString("LogisticCode"));
        assertEquals("顺丰速运", logistic.getStringExtra("delivery_name"));

        row.findViewById(R.id.item_tab4_order_btn2).performClick();
        confirm();
        assertEquals("3", order.getString("state"));
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.tab4_order_myorder_viewpage)).getCurrentItem());
        ServerCalls.settle();
        assertEquals(0, list(activity, 2).getAdapter().getCount());
        assertEquals(1, list(activity, 3).getAdapter().getCount());
    }

    @Test
    public void receivedOrderOpensItsReviewAndFinishedOrderIsDeleted() throws Exception {
        JSONObject user = MeUser.login(RuntimeEnvironment.getApplication());
        JSONObject received = Orders.place(user, "3");
        JSONObject finished = Orders.place(user, "4");
        MyOrderActivity activity = open(3);

        View row = row(list(activity, 3), 0);
        assertEquals("共1件商品", ((TextView) row.findViewById(R.id.item_tab4_order_count)).getText().toString());
        row.findViewById(R.id.item_tab4_order_btn2).performClick();
        Intent review = shadowOf(activity).getNextStartedActivity();
        OrderBean bean = (OrderBean) review.getSerializableExtra("data");
        assertEquals(received.getString("oid"), bean.getOid());
        assertEquals("1001", bean.getList().get(0).getPid());

        ((RadioGroup) activity.findViewById(R.id.radiogroup_nav)).getChildAt(4).performClick();
        ServerCalls.settle();
        ListView done = list(activity, 4);
        assertEquals(1, done.getAdapter().getCount());
        row(done, 0).findViewById(R.id.item_tab4_order_btn2).performClick();
        confirm();
        assertTrue(finished.getBoolean("deleted"));
        assertEquals(0, done.getAdapter().getCount());
    }

    @Test
    public void pagesLoadTenAtATimeAndARefreshStartsAgain() throws Exception {
        JSONObject user = MeUser.login(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 12; i++) {
            Orders.place(user, "0");
        }
        MyOrderActivity activity = open(0);
        PullToRefreshListView page = Orders.page(activity, 0);
        assertEquals(10, page.getRefreshableView().getAdapter().getCount());

        pull(page).onPullUpToRefresh(page);
        ServerCalls.settle();
        assertEquals(12, page.getRefreshableView().getAdapter().getCount());

        pull(page).onPullDownToRefresh(page);
        ServerCalls.settle();
        assertEquals(10, page.getRefreshableView().getAdapter().getCount());
    }
}
