package com.dranetra.custom.malldetail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dranetra.custom.http.ServerCalls;
import com.mivefen.dranetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void sharesToWechatQqAndWeibo() {
        ServerCalls.server();
        ActivityController<MallDetailActivity> controller = Robolectric.buildActivity(MallDetailActivity.class,
                new Intent().putExtra(MallDetailActivity.PID_MALL_DETAIL, "1004")).setup();
        ServerCalls.settle();
        MallDetailActivity activity = controller.get();
        ShadowActivity shadow = Shadows.shadowOf(activity);

        activity.findViewById(R.id.malldetail_right).performClick();
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertEquals("数码印花雪纺", ((TextView) dialog.findViewById(R.id.pop_malldetail_shareName)).getText().toString());
        assertEquals("￥22.00/M", ((TextView) dialog.findViewById(R.id.pop_malldetail_sharePrice11)).getText().toString()
                + ((TextView) dialog.findViewById(R.id.pop_malldetail_sharePrice12)).getText());

        // WeChat answers through the app's WeChat entry screen
        dialog.findViewById(R.id.pop_malldetail_shareWechat).performClick();
        assertEquals("com.mivefen.dranetra.wxapi.WXEntryActivity", shadow.getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.pop_malldetail_shareWechatCircle).performClick();
        assertEquals("com.mivefen.dranetra.wxapi.WXEntryActivity", shadow.getNextStartedActivity().getComponent().getClassName());

        dialog.findViewById(R.id.pop_malldetail_qqFriend).performClick();
        assertEquals("分享成功", MallTests.toast());

        // Weibo answers by starting this screen again
        dialog.findViewById(R.id.pop_malldetail_qqArea).performClick();
        Intent weibo = shadow.getNextStartedActivity();
        assertEquals(MallDetailActivity.class.getName(), weibo.getComponent().getClassName());
        dialog.findViewById(R.id.pop_malldetail_cancel).performClick();
        ShadowToast.reset();
        controller.newIntent(weibo);
        assertEquals("分享成功", MallTests.toast());
    }
}
