package com.dranetra.custom.mypulltorefresh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    private final List<String> calls = new ArrayList<String>();

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private PullToRefreshListView listView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView view = new PullToRefreshListView(activity, null);
        activity.setContentView(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("up");
            }
        });
        return view;
    }

    /** A pull down calls the pull-down listener, a pull up the pull-up one, each once until completed. */
    @Test
    public void pullsCallTheirListenerOnceUntilComplete() {
        PullToRefreshListView view = listView();
        view.setMode(PullToRefreshBase.Mode.BOTH);

        drag(view, 100, 120);
        assertEquals(Arrays.asList(), calls);
        drag(view, 100, 600);
        assertEquals("正在加载…", view.getLoadingLayoutProxy(true, false).getText().toString());
        drag(view, 100, 600);
        assertEquals(Arrays.asList("down"), calls);

        view.onRefreshComplete();
        drag(view, 600, 100);
        view.onRefreshComplete();
        drag(view, 100, 600);
        assertEquals(Arrays.asList("down", "up", "down"), calls);
    }

    /** The mode limits the direction; after onDone a pull up loads nothing until the mode is set again. */
    @Test
    public void modeAndDoneStopPullUp() {
        PullToRefreshListView view = listView();
        view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        drag(view, 600, 100);
        assertEquals(Arrays.asList(), calls);

        view.setMode(PullToRefreshBase.Mode.BOTH);
        view.onDone();
        drag(view, 600, 100);
        assertEquals(Arrays.asList(), calls);
        drag(view, 100, 600);
        assertEquals(Arrays.asList("down"), calls);

        view.setMode(PullToRefreshBase.Mode.BOTH);
        view.onRefreshComplete();
        drag(view, 600, 100);
        assertEquals(Arrays.asList("down", "up"), calls);
    }

    /** A scroll view with a single listener hears onRefresh on a pull down. */
    @Test
    public void scrollViewPullCallsOnRefresh() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshScrollView view = new PullToRefreshScrollView(activity, null);
        activity.setContentView(view);
        view.layout(0, 0, 480, 800);
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                calls.add("refresh");
            }
        });
        drag(view, 100, 600);
        assertEquals(Arrays.asList("refresh"), calls);
    }
}
