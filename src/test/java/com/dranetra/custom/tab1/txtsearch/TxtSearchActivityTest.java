package com.dranetra.custom.tab1.txtsearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.view.ZFlowLayout;
import com.mivefen.dranetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TxtSearchActivityTest {

    private static TxtSearchActivity open() {
        ServerCalls.server();
        TxtSearchActivity activity = Robolectric.buildActivity(TxtSearchActivity.class).setup().get();
        ServerCalls.settle();
        return activity;
    }

    private static String label(TxtSearchActivity activity, int index) {
        return ((TextView) ((ZFlowLayout) activity.findViewById(R.id.hot_search)).getChildAt(index)).getText().toString();
    }

    private static int history(TxtSearchActivity activity) {
        return ((ListView) activity.findViewById(R.id.history_listView)).getAdapter().getCount();
    }

    @Test
    public void hotWordsPageAndSearchesOpenTheListAndStayInHistory() {
        TxtSearchActivity activity = open();
        ZFlowLayout labels = activity.findViewById(R.id.hot_search);
        assertEquals(6, labels.getChildCount());
        assertEquals("府绸", label(activity, 0));

        // 换一批: page 2 holds the last three words; after it the empty page 3 starts over
        activity.findViewById(R.id.change).performClick();
        ServerCalls.settle();
        assertEquals(3, labels.getChildCount());
        assertEquals("连衣裙", label(activity, 0));
        activity.findViewById(R.id.change).performClick();
        ServerCalls.settle();
        assertEquals(6, labels.getChildCount());
        assertEquals("府绸", label(activity, 0));

        labels.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranetra.custom.mall.MallShowActivity", next.getComponent().getClassName());
        assertEquals("天丝", next.getStringExtra("title"));
        assertEquals("TxtSearchActivity", next.getStringExtra("from"));

        ((EditText) activity.findViewById(R.id.actionbar_search_edit)).setText(" 雪纺 ");
        assertEquals("搜索结果", ((TextView) activity.findViewById(R.id.tv_tips)).getText().toString());
        activity.findViewById(R.id.actionbar_search_sousuo).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals("雪纺", next.getStringExtra("title"));
        ((EditText) activity.findViewById(R.id.actionbar_search_edit)).setText("");
        assertEquals(2, history(activity));
        // a blank search still opens the list, but stores no empty history entry
        activity.findViewById(R.id.actionbar_search_sousuo).performClick();
        assertEquals("", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
        assertEquals(2, history(activity));

        // a word already in the history is not stored twice; clearing empties it
        labels.getChildAt(1).performClick();
        assertEquals(2, history(activity));
        activity.findViewById(R.id.tv_clear).performClick();
        assertEquals(0, history(activity));
    }
}
