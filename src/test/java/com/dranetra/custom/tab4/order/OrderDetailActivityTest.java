package com.dranetra.custom.tab4.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.OrderBean;
import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.tab4.MeUser;
import com.mivefen.dranetra.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    /** The detail as an order row opens it. */
    private static OrderDetailActivity open(JSONObject order, String from) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("data", order.getString("oid")).putExtra("from", from).putExtra("order1_position", 0);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        ServerCalls.settle();
        return activity;
    }

    private static String text(OrderDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidOrderShowsAddressGoodsAndTotalAndGoesToPay() throws Exception {
        JSONObject order = Orders.place(MeUser.login(RuntimeEnvironment.getApplication()), "0");
        OrderDetailActivity activity = open(order, "order1");
        assertEquals(View.GONE, activity.findViewById(R.id.include_shujujiazai).getVisibility());
        assertEquals("张三", text(activity, R.id.tab4_demand__name));
        assertEquals("浙江省杭州市西湖区文三路1号", text(activity, R.id.tab4_demand_detailaddress));
        assertEquals("￥36.00", text(activity, R.id.tab4_order_detail1_allpay));
        assertEquals("无", text(activity, R.id.tab4_order_detail1_addition));
        assertEquals(1, ((ListView) activity.findViewById(R.id.tab4_order_comfirm_produc)).getCount());

        activity.findViewById(R.id.tab4_order_detail1_goPay).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranetra.custom.mallpay.ShouYinTaiActivity", pay.getComponent().getClassName());
        assertEquals(order.getString("oid"), pay.getStringExtra("oid"));
        assertEquals("￥36.00", pay.getStringExtra("total_money"));
        assertEquals(0, pay.getIntExtra("order_position", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paidOrderIsRemindedAndOffersBothRefunds() throws Exception {
        JSONObject order = Orders.place(MeUser.login(RuntimeEnvironment.getApplication()), "1");
        order.put("refunds", new JSONArray().put(new JSONObject().put("refund_id", "r1").put("refund_type", "1")
                .put("refund_state", "1").put("refund_money", "10.00")));
        OrderDetailActivity activity = open(order, "order2");
        activity.findViewById(R.id.tab4_order_detail1_goPay).performClick();
        ServerCalls.settle();
        assertTrue(System.currentTimeMillis() / 1000 - order.getLong("last_remind_time") < 60);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(text(activity, R.id.tab4_order_detail1_goPay).matches("02:(29:[0-5]\\d|30:00)"));

        activity.findViewById(R.id.tab4_order_detail1_refund).performClick();
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddRefundActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("refund_tuicha", apply.getStringExtra("refund_type"));
        assertEquals("36.00", apply.getStringExtra("price"));
        assertEquals("到付", apply.getStringExtra("post_price"));

        assertEquals("退款状态", text(activity, R.id.tab4_order_detail1_refund2));
        activity.findViewById(R.id.tab4_order_detail1_refund2).performClick();
        Intent state = shadowOf(activity).getNextStartedActivity();
        assertEquals(RefundDetailActivity.class.getName(), state.getComponent().getClassName());
        assertEquals("r1", state.getStringExtra("refund_id"));
    }

    @Test
    public void shippedOrderShowsItsLastTraceAndIsReceived() throws Exception {
        JSONObject order = Orders.shipped(MeUser.login(RuntimeEnvironment.getApplication()));
        OrderDetailActivity activity = open(order, "order3");
        assertEquals("顺丰速运", text(activity, R.id.tab4_demand__logistic));
        assertEquals("SF1001", text(activity, R.id.tab4_demand__logisticid));
        assertEquals("上海 派送中\n2024-05-02 10:00:00", text(activity, R.id.current));
        activity.findViewById(R.id.currentll).performClick();
        assertEquals("com.dranetra.custom.tab4.order.logisitc.LogisticActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        KubuApplication.getInstance().initIMKit(); // as the login does
        activity.findViewById(R.id.tab4_order_comfirm_kefull).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(order.getString("oid"), chat.getStringExtra("oid"));
        assertEquals("36.00", chat.getStringExtra("money"));

        activity.findViewById(R.id.tab4_order_detail1_goPay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_confirm).performClick();
        ServerCalls.settle();
        assertEquals("3", order.getString("state"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void receivedOrderOpensItsReview() throws Exception {
        JSONObject order = Orders.place(MeUser.login(RuntimeEnvironment.getApplication()), "3");
        OrderDetailActivity activity = open(order, "order4");
        activity.findViewById(R.id.tab4_order_detail1_goPay).performClick();
        OrderBean review = (OrderBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data");
        assertEquals(order.getString("oid"), review.getOid());
        assertEquals("1001", review.getList().get(0).getPid());
    }
}
