package com.dranetra.custom.tab1.explosion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.mypulltorefresh.PullToRefreshListView;
import com.mivefen.dranetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExplosionActivityTest {

    private static ListView list(ExplosionFragment page) {
        return ((PullToRefreshListView) page.getView().findViewById(R.id.pull_refresh_scrollview)).getRefreshableView();
    }

    private static String name(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void eachGroupPagesItsOwnProductsBothWays() {
        ServerCalls.server();
        ExplosionActivity activity = Robolectric.buildActivity(ExplosionActivity.class).setup().get();
        ServerCalls.settle();
        RadioGroup tabs = activity.findViewById(R.id.radiogroup_nav);
        assertEquals(3, tabs.getChildCount());
        assertEquals("男装", ((RadioButton) tabs.getChildAt(1)).getText().toString());

        // 女装 shows the best seller's card, then pages 1 and 2 of its products, two to a row
        ExplosionFragment woman = (ExplosionFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ListView list = list(woman);
        ListAdapter products = list.getAdapter();
        assertEquals(3, products.getCount());
        assertEquals("纯棉府绸", name(list, 0, R.id.item_explosion_top_name));
        assertEquals("天丝斜纹", name(list, 1, R.id.item_explosion_right_name));
        assertEquals("数码印花雪纺", name(list, 2, R.id.item_explosion_left_name));
        ExplosionFragment man = (ExplosionFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertEquals("精梳棉汗布", name(list(man), 0, R.id.item_explosion_top_name));

        ExplosionFragment.ExplosionFragmentRefreshListener pull = new ExplosionFragment.ExplosionFragmentRefreshListener(woman);
        pull.onPullUpToRefresh(null);
        ServerCalls.settle();
        assertEquals(3, products.getCount());
        pull.onPullDownToRefresh(null);
        ServerCalls.settle();
        assertEquals(2, products.getCount());
        // a failed pull-up leaves its page to the next one
        System.setProperty("shop.server", "http://127.0.0.1:9");
        pull.onPullUpToRefresh(null);
        ServerCalls.settle();
        ServerCalls.server();
        pull.onPullUpToRefresh(null);
        ServerCalls.settle();
        assertEquals(3, products.getCount());

        list.getAdapter().getView(1, null, list).findViewById(R.id.item_explosion_right_img).performClick();
        assertEquals("1002", shadowOf(activity).getNextStartedActivity().getStringExtra("productId"));
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("1001", shadowOf(activity).getNextStartedActivity().getStringExtra("productId"));
    }
}
