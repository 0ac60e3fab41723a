package com.dranetra.custom.tab1.explosion2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.mypulltorefresh.PullToRefreshHeadGridView;
import com.mivefen.dranetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Explosion2ActivityTest {

    private static Explosion2Activity open(String from) {
        ServerCalls.server();
        Intent intent = new Intent().putExtra(Explosion2Activity.FROM, from);
        Explosion2Activity activity = Robolectric.buildActivity(Explosion2Activity.class, intent).setup().get();
        ServerCalls.settle();
        return activity;
    }

    private static int products(Explosion2Activity activity) {
        ListAdapter grid = ((PullToRefreshHeadGridView) activity.findViewById(R.id.tab1_style_gridview)).getRefreshableView().getAdapter();
        int count = 0;
        for (int i = 0; i < grid.getCount(); i++) {
            count += grid.getItem(i) == null ? 0 : 1;
        }
        return count;
    }

    @Test
    public void fabricBestSellersPageUntilAnEmptyPage() {
        Explosion2Activity activity = open(Explosion2Activity.FROM_SHELL_FABRIC);
        assertEquals("面料爆款", ((TextView) activity.findViewById(R.id.actionbar_center)).getText().toString());
        assertEquals(2, products(activity));
        for (int page = 2; page <= 5; page++) {
            activity.query();
            ServerCalls.settle();
        }
        assertEquals(5, products(activity));
        // the empty page 4 ended the paging: nothing more is asked for
        activity.query();
        ServerCalls.settle();
        assertEquals(5, products(activity));
    }

    @Test
    public void theFlowerZoneHoldsThePrintedFabrics() {
        Explosion2Activity activity = open(Explosion2Activity.FROM_FLOWER_ZONE);
        assertEquals("花型专区", ((TextView) activity.findViewById(R.id.actionbar_center)).getText().toString());
        assertEquals(1, products(activity));
    }
}
