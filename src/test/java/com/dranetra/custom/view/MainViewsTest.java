package com.dranetra.custom.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainViewsTest {

    /** A tab tap tells the listener and moves the highlight; a tap on the current tab does nothing. */
    @Test
    public void bottomBarSwitchesTabs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainFragmentIndicator bar = new MainFragmentIndicator(activity, null);
        final List<Integer> tabs = new ArrayList<Integer>();
        bar.setOnIndicateListener(new MainFragmentIndicator.OnIndicateListener() {
            @Override
            public void onIndicate(View v, int which) {
                tabs.add(which);
            }
        });
        bar.getChildAt(2).performClick();
        bar.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), tabs);
        TextView icon0 = (TextView) bar.findViewWithTag("icon_tag_0");
        TextView icon2 = (TextView) bar.findViewWithTag("icon_tag_2");
        assertEquals(bar.COLOR_UNSELECT, icon0.getCurrentTextColor());
        assertEquals(bar.COLOR_SELECT, icon2.getCurrentTextColor());
    }

    public static class Page extends LazyFragment {
        int loads;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new LinearLayout(inflater.getContext());
        }

        @Override
        protected void lazyLoad() {
            loads++;
        }
    }

    /** A pager page loads once, when it is first shown, not when it is built beside the shown one. */
    @Test
    public void lazyFragmentLoadsWhenShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final Page[] pages = {new Page(), new Page()};
        ViewPager pager = new ViewPager(activity);
        pager.setId(0x7f0a0001);
        activity.setContentView(pager);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages[0].loads);
        assertEquals(0, pages[1].loads);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages[0].loads);
        assertEquals(1, pages[1].loads);
    }
}
