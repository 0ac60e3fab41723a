package com.dranetra.custom.tab2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dranetra.custom.bean.Tab2FramentGridViewBean;
import com.dranetra.custom.http.ServerCalls;
import com.mivefen.dranetra.R;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class Tab2FragmentTest {

    /** Shows the category tab in an activity, as MainActivity's layout places it. */
    private static FragmentActivity showTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new Tab2Fragment()).commitNow();
        ServerCalls.settle();
        return activity;
    }

    /** The page that a pager shows at its current position. */
    private static View page(FragmentActivity activity, int pagerId) {
        ViewPager pager = (ViewPager) activity.findViewById(pagerId);
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":" + pager.getCurrentItem()).getView();
    }

    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((Tab2FramentGridViewBean) grid.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void tabsShowTheServersCategoriesAndMoveBothPagersTogether() {
        ServerCalls.server();
        FragmentActivity activity = showTab();

        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.rg_nav_content);
        assertEquals("面料", ((RadioButton) tabs.getChildAt(0)).getText());
        assertEquals("印花", ((RadioButton) tabs.getChildAt(1)).getText());
        assertEquals(tabs.getWidth() / 2, tabs.getChildAt(1).getWidth());

        View first = page(activity, R.id.vp_fragment_name_content);
        assertEquals(View.GONE, first.findViewById(R.id.data_loading).getVisibility());
        assertEquals(Arrays.asList("梭织", "针织", "印花", "辅料"), names((GridView) first.findViewById(R.id.mlistview)));

        tabs.getChildAt(1).performClick();
        ServerCalls.settle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_fragment_name_content_fanyi)).getCurrentItem());
        View second = page(activity, R.id.vp_fragment_name_content);
        assertEquals(Arrays.asList("梭织", "针织", "印花", "辅料"), names((GridView) second.findViewById(R.id.mlistview)));
    }

    @Test
    public void pagesShowAgainWhenTheTabsViewIsMadeAnew() {
        ServerCalls.server();
        FragmentActivity activity = showTab();
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        activity.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        ServerCalls.settle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_fragment_name_content);
        assertEquals(Arrays.asList("梭织", "针织", "印花", "辅料"), names((GridView) pager.findViewById(R.id.mlistview)));
    }

    @Test
    public void tappingACategoryOpensItsProducts() {
        ServerCalls.server();
        FragmentActivity activity = showTab();
        for (int tab = 0; tab < 2; tab++) {
            ((RadioGroup) activity.findViewById(R.id.rg_nav_content)).getChildAt(tab).performClick();
            ServerCalls.settle();
            GridView grid = (GridView) page(activity, R.id.vp_fragment_name_content).findViewById(R.id.mlistview);
            View cell = grid.getAdapter().getView(1, null, grid);
            cell.findViewById(R.id.iv_headimg).performClick();

            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals("com.dranetra.custom.mall.MallShowActivity", next.getComponent().getClassName());
            assertEquals("Tab2Fragment", next.getStringExtra("from"));
            assertEquals("针织", next.getStringExtra("title"));
        }
    }

    @Test
    public void unreachableServerShowsTheFailureTip() throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("shop.server", "http://127.0.0.1:" + closed);
        try {
            FragmentActivity activity = showTab();
            View first = page(activity, R.id.vp_fragment_name_content);
            assertTrue(first.findViewById(R.id.data_loading).isShown());
            assertEquals(activity.getString(R.string.data_loading_is_fail),
                    ((TextView) first.findViewById(R.id.data_loading_tip)).getText().toString());

            ((RadioGroup) activity.findViewById(R.id.rg_nav_content)).getChildAt(1).performClick();
            ServerCalls.settle();
            View second = page(activity, R.id.vp_fragment_name_content);
            ServerCalls.server();
            for (View page : new View[]{first, second}) {
                page.findViewById(R.id.data_loading).performClick();
                ServerCalls.settle();
                assertEquals(Arrays.asList("梭织", "针织", "印花", "辅料"), names((GridView) page.findViewById(R.id.mlistview)));
            }
        } finally {
            ServerCalls.server();
        }
    }

    @Test
    public void categoriesRankByKeyword() {
        List<Tab2FramentGridViewBean> list = new ArrayList<Tab2FramentGridViewBean>();
        for (String word : new String[]{"a", "文言文集", "TXT", "b", "翻译"}) {
            list.add(new Tab2FramentGridViewBean("", word, word, "", ""));
        }
        Collections.sort(list, new FenleiTab1().comparator);
        List<String> words = new ArrayList<String>();
        for (Tab2FramentGridViewBean bean : list) {
            words.add(bean.getKey_word());
        }
        assertEquals(Arrays.asList("TXT", "翻译", "文言文集", "a", "b"), words);
    }
}
