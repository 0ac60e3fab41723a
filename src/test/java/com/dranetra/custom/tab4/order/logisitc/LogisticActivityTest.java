package com.dranetra.custom.tab4.order.logisitc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.tab4.MeUser;
import com.dranetra.custom.tab4.order.MyOrderActivity;
import com.dranetra.custom.tab4.order.Orders;
import com.mivefen.dranetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogisticActivityTest {

    /** 查看物流 of a shipped order in 待收货 shows its state, carrier, number and traces, newest first. */
    @Test
    public void showsTheTracesOfAShippedOrderNewestFirst() throws Exception {
        Orders.shipped(MeUser.login(RuntimeEnvironment.getApplication()));
        Intent list = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("currentIndex", 2);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, list).setup().get();
        ServerCalls.settle();
        ListView page = Orders.page(orders, 2).getRefreshableView();
        page.getAdapter().getView(0, null, page).findViewById(R.id.item_tab4_order_btn1).performClick();
        ServerCalls.settle();

        LogisticActivity activity = Robolectric.buildActivity(LogisticActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        assertEquals("运输中", text(activity, R.id.item_tab4_order_tab1_state));
        assertEquals("顺丰速运", text(activity, R.id.item_tab4_order_tab1_type));
        assertEquals("SF1001", text(activity, R.id.item_tab4_order_tab1_id));
        ListView traces = (ListView) activity.findViewById(R.id.logistic_listview);
        assertEquals(2, traces.getAdapter().getCount());
        View newest = traces.getAdapter().getView(0, null, traces);
        assertEquals("上海 派送中", ((TextView) newest.findViewById(R.id.item_tab4_logistic_content)).getText().toString());
        assertEquals("2024-05-02 10:00:00", ((TextView) newest.findViewById(R.id.item_tab4_logistic_time)).getText().toString());
    }

    /** A shipment without tracking steps yet shows its carrier and number and no traces. */
    @Test
    public void shipmentWithoutTracesYetOpens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogisticActivity.class)
                .putExtra(LogisticActivity.DATA, "{\"LogisticCode\":\"SF1002\",\"State\":\"2\"}")
                .putExtra(LogisticActivity.DELIVERY_NAME, "顺丰速运");
        LogisticActivity activity = Robolectric.buildActivity(LogisticActivity.class, intent).setup().get();
        assertEquals("SF1002", text(activity, R.id.item_tab4_order_tab1_id));
        assertEquals(0, ((ListView) activity.findViewById(R.id.logistic_listview)).getAdapter().getCount());
    }

    private static String text(LogisticActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
