package com.dranetra.custom.tab4.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.tab4.MeUser;
import com.mivefen.dranetra.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {
    private JSONObject user;

    /** The user's favourites 1001..1003, added in that order, and the screen showing them. */
    private CollectActivity open() throws Exception {
        user = MeUser.login(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 3; i++) {
            ServerCalls.server().table("collects").add(new JSONObject().put("uid", user.getString("uid"))
                    .put("pid", "100" + i).put("create_time", String.valueOf(1700000000 + i)));
        }
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        ServerCalls.settle();
        return activity;
    }

    private static View row(CollectActivity activity, int position) {
        ListView list = activity.mListView.getRefreshableView();
        return list.getAdapter().getView(position, null, list);
    }

    private int favourites() throws Exception {
        int count = 0;
        for (JSONObject row : ServerCalls.server().table("collects")) {
            count += row.getString("uid").equals(user.getString("uid")) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void listPagesAndOpensAProduct() throws Exception {
        CollectActivity activity = open();
        assertEquals(3, activity.adapter1.getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.include_shujujiazai).getVisibility());

        new CollectActivity$5(activity).onPullUpToRefresh(null);
        ServerCalls.settle();
        assertEquals(3, activity.adapter1.getCount());

        row(activity, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranetra.custom.malldetail.MallDetailActivity", next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("productId"));
    }

    @Test
    public void editModeDeletesTheChosenOnes() throws Exception {
        CollectActivity activity = open();
        activity.right.performClick();
        row(activity, 0).findViewById(R.id.item_tab4_collect_check).performClick();
        row(activity, 2).performClick();
        assertEquals("删除(2)", activity.mDelete.getText().toString());

        activity.mDelete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_normal_confirm).performClick();
        ServerCalls.settle();

        assertEquals(1, favourites());
        assertEquals(1, activity.adapter1.getCount());
        assertEquals("编辑", activity.right.getText().toString());
        assertFalse(activity.adapter1.isEdit);
        assertTrue(ShadowToast.showedCustomToast("删除成功", R.id.toast_normal_text));
    }

    @Test
    public void deleteWithNothingChosenOnlyAsksForAChoiceAndBackLeavesEditMode() throws Exception {
        CollectActivity activity = open();
        activity.right.performClick();
        activity.mDelete.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowToast.showedCustomToast("请至少选择一项", R.id.toast_normal_text));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.adapter1.isEdit);
        assertFalse(activity.isFinishing());
        activity.left.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(3, favourites());
    }
}
