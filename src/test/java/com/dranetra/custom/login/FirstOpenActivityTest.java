package com.dranetra.custom.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.main.MainActivity;
import com.mivefen.dranetra.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstOpenActivityTest {
    @Test
    public void startButtonOnTheLastPageStoresTheVersionAndOpensTheMainScreen() {
        ServerCalls.server();
        FirstOpenActivity guide = Robolectric.buildActivity(FirstOpenActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_vp);
        View start = guide.findViewById(R.id.guide_bt);
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(4);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals("1.4.0", guide.getSharedPreferences("firststart", 0).getString("lastVersion", null));
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void startCachesTheHomeSections() throws Exception {
        ServerCalls.server();
        FirstOpenActivity guide = Robolectric.buildActivity(FirstOpenActivity.class).setup().get();
        ServerCalls.settle();
        SharedPreferences cache = guide.getSharedPreferences("tab1data", 0);
        for (String key : new String[]{"tab1banner", "tab1flash", "tab1current", "tab1fabric", "tab1flower",
                "tab1main", "top_line", "bottom_ad"}) {
            assertEquals(key, "1", new JSONObject(cache.getString(key, "{}")).optString("type"));
        }
    }
}
