package com.dranetra.custom.tab4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.main.MainScreen;
import com.dranetra.custom.tab4.exit.ExitLoginActivity;
import com.dranetra.custom.tab4.help.HelpActivity;
import com.dranetra.custom.tab4.recommend.ShareRecommendedDialog;
import com.mivefen.dranetra.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Tab4FragmentTest {

    private Tab4Fragment fragment;

    /** The me tab that the main screen holds. */
    private FragmentActivity show() {
        FragmentActivity activity = MainScreen.open(3);
        fragment = (Tab4Fragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_tab4);
        return activity;
    }

    @Test
    public void loggedInUserSeesNameAndOrderCountsAndOpensOrders() throws Exception {
        JSONObject user = MeUser.login(RuntimeEnvironment.getApplication());
        for (String state : new String[]{"0", "0", "2"}) {
            ServerCalls.server().table("orders").add(new JSONObject().put("uid", user.getString("uid")).put("state", state));
        }
        FragmentActivity activity = show();
        View root = fragment.getView();

        assertEquals(user.getString("phone"), ((TextView) root.findViewById(R.id.tab4_nickname)).getText().toString());
        TextView unpaid = (TextView) root.findViewById(R.id.tab4_order_badge1);
        assertEquals(View.VISIBLE, unpaid.getVisibility());
        assertEquals("2", unpaid.getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.tab4_order_badge2).getVisibility());
        assertEquals("1", ((TextView) root.findViewById(R.id.tab4_order_badge3)).getText().toString());

        root.findViewById(R.id.tab4_order_state2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranetra.custom.tab4.order.MyOrderActivity", next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("currentIndex", -1));

        GridView tools = (GridView) root.findViewById(R.id.tab4_gridview_necessary);
        tools.getAdapter().getView(2, null, tools).performClick();
        assertEquals("com.dranetra.custom.tab4.collect.CollectActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        FragmentActivity activity = show();
        View root = fragment.getView();
        assertEquals("登录/注册", ((TextView) root.findViewById(R.id.tab4_nickname)).getText().toString());

        root.findViewById(R.id.tab4_order_all).performClick();
        assertEquals("com.dranetra.custom.login.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        GridView tools = (GridView) root.findViewById(R.id.tab4_gridview_necessary);
        tools.getAdapter().getView(0, null, tools).performClick();
        assertEquals("com.dranetra.custom.login.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingToolsShareTheAppOpenHelpAndLogoutAndClearTheCache() throws Exception {
        MeUser.login(RuntimeEnvironment.getApplication());
        FragmentActivity activity = show();
        GridView tools = (GridView) fragment.getView().findViewById(R.id.tab4_gridview_setting);

        tools.getAdapter().getView(2, null, tools).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareRecommendedDialog);
        share.findViewById(R.id.pop_malldetail_shareWechat).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.mivefen.dranetra.wxapi.WXEntryActivity", sent.getComponent().getClassName());

        tools.getAdapter().getView(3, null, tools).performClick();
        assertEquals(HelpActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tools.getAdapter().getView(7, null, tools).performClick();
        assertEquals(ExitLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tools.getAdapter().getView(1, null, tools).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_confirm).performClick();
        assertTrue(ShadowToast.showedCustomToast("清除成功", R.id.toast_normal_text));
    }
}
