package com.dranetra.custom.tab4.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetra.custom.bean.OrderBean;
import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.mypulltorefresh.PullToRefreshListView;
import com.dranetra.custom.tab4.MeUser;
import com.dranetra.custom.tab4.order.Orders;
import com.mivefen.dranetra.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefundActivityTest {

    /** A paid order with a refund of this type in state "1", as the shop records an application. */
    private static JSONObject refunded(JSONObject user, String type) throws Exception {
        JSONObject order = Orders.place(user, "3");
        return order.put("refunds", new JSONArray().put(new JSONObject().put("refund_id", order.getString("oid") + "1")
                .put("refund_type", type).put("refund_state", "1").put("refund_money", "10.00")
                .put("refund_reason", "少发一米").put("refund_update_time", "1714521600")));
    }

    private static View row(RefundActivity activity, int position) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.tab4_refund_nomessage_list))
                .getRefreshableView();
        return list.getAdapter().getView(position, null, list);
    }

    private static FillInDetailActivity fillIn(RefundActivity activity, int position) {
        ListView goods = (ListView) row(activity, position).findViewById(R.id.fragment_tab4_order_produc2);
        goods.performItemClick(goods.getAdapter().getView(0, null, goods), 0, 0);
        return Robolectric.buildActivity(FillInDetailActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
    }

    /** 退货/申诉 lists the orders with refunds; a row's goods open the return's shipping form for it. */
    @Test
    public void returnOfTheTappedOrderGetsItsShippingDetails() throws Exception {
        JSONObject user = MeUser.login(RuntimeEnvironment.getApplication());
        Orders.place(user, "1");
        JSONObject older = refunded(user, "1");
        JSONObject newer = refunded(user, "1");
        newer.put("update_time", String.valueOf(Long.parseLong(older.getString("update_time")) + 1));
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class).setup().get();
        ServerCalls.settle();

        View first = row(activity, 0);
        assertEquals(newer.getString("oid"), ((TextView) first.findViewById(R.id.item_tab4_order_tab2_oid)).getText().toString());
        assertEquals("退款中", ((TextView) first.findViewById(R.id.tab4_refund_refundtip)).getText().toString());
        assertEquals("￥10.00", ((TextView) first.findViewById(R.id.item_tab4_order_tab1_allMoney)).getText().toString());

        FillInDetailActivity form = fillIn(activity, 1);
        assertEquals(older.getString("oid"), ((OrderBean) form.getIntent().getSerializableExtra("orderBean")).getOid());
        ((EditText) form.findViewById(R.id.tab4_refund_fillin_company)).setText("顺丰速运");
        ((EditText) form.findViewById(R.id.tab4_refund_fillin_code)).setText("SF2002");
        form.findViewById(R.id.tab4_refund_fillin_submit).performClick();
        ServerCalls.settle();

        JSONObject back = older.getJSONArray("refunds").getJSONObject(0).getJSONObject("return_delivery");
        assertEquals("顺丰速运", back.getString("delivery_name"));
        assertEquals("SF2002", back.getString("LogisticCode"));
        assertTrue(ShadowToast.showedCustomToast("提交成功", R.id.toast_normal_text));
        assertTrue(form.isFinishing());
    }

    /** Only a return (退货) is shipped back: for a price-difference refund the form stays, with the reason. */
    @Test
    public void priceDifferenceRefundHasNoReturnToShip() throws Exception {
        refunded(MeUser.login(RuntimeEnvironment.getApplication()), "2");
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class).setup().get();
        ServerCalls.settle();
        assertEquals("", ((TextView) row(activity, 0).findViewById(R.id.tab4_refund_refundtip)).getText().toString());

        FillInDetailActivity form = fillIn(activity, 0);
        form.findViewById(R.id.tab4_refund_fillin_submit).performClick();
        assertTrue(ShadowToast.showedCustomToast("请填写物流公司和物流单号", R.id.toast_normal_text));
        ((EditText) form.findViewById(R.id.tab4_refund_fillin_company)).setText("顺丰速运");
        ((EditText) form.findViewById(R.id.tab4_refund_fillin_code)).setText("SF2003");
        form.findViewById(R.id.tab4_refund_fillin_submit).performClick();
        ServerCalls.settle();
        assertTrue(ShadowToast.showedCustomToast("退货申请不存在", R.id.toast_normal_text));
        assertFalse(form.isFinishing());
    }
}
