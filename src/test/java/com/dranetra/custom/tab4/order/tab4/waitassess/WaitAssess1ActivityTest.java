package com.dranetra.custom.tab4.order.tab4.waitassess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.tab4.MeUser;
import com.dranetra.custom.tab4.order.MyOrderActivity;
import com.dranetra.custom.tab4.order.Orders;
import com.mivefen.dranetra.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WaitAssess1ActivityTest {

    /** 评价 of an order in 待评价 sends the typed comment of each product and finishes the order. */
    @Test
    public void reviewSendsTheTypedCommentAndFinishesTheOrder() throws Exception {
        JSONObject order = Orders.place(MeUser.login(RuntimeEnvironment.getApplication()), "3");
        Intent list = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("currentIndex", 3);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, list).setup().get();
        ServerCalls.settle();
        ListView page = Orders.page(orders, 3).getRefreshableView();
        page.getAdapter().getView(0, null, page).findViewById(R.id.item_tab4_order_btn2).performClick();

        WaitAssess1Activity activity = Robolectric.buildActivity(WaitAssess1Activity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        ListView products = (ListView) activity.findViewById(R.id.tab4_order_tab4_waitassess_list);
        EditText comment = (EditText) products.getAdapter().getView(0, null, products)
                .findViewById(R.id.tab4_order_comfirm_addition);
        comment.setText("布料厚实，颜色正");
        activity.findViewById(R.id.activity_submitassess).performClick();
        ServerCalls.settle();

        assertEquals("4", order.getString("state"));
        JSONObject review = null;
        for (JSONObject row : ServerCalls.server().table("evaluations")) {
            if (row.optString("oid").equals(order.getString("oid"))) {
                review = row;
            }
        }
        assertEquals("1001", review.getString("pid"));
        assertEquals("布料厚实，颜色正", review.getString("content"));
        assertTrue(ShadowToast.showedCustomToast("评价成功", R.id.toast_normal_text));
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ((ViewPager) orders.findViewById(R.id.tab4_order_myorder_viewpage)).getCurrentItem());
    }
}
