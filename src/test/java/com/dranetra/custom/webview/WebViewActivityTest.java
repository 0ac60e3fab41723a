package com.dranetra.custom.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.widget.TextView;

import com.mivefen.dranetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private WebViewActivity open(String url) {
        Intent intent = new Intent().putExtra("url", url);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePageWithItsTitleAndGoesBackThroughHistory() {
        WebViewActivity activity = open("http://www.shop.example/api/detail/agreement/");
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals("http://www.shop.example/api/detail/agreement/", web.getLastLoadedUrl());

        web.getWebChromeClient().onReceivedTitle(activity.webView, "用户协议");
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.actionbar_center)).getText().toString());

        web.setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void pageAlertsShowTheirDialogAndOtherSchemesLeaveThePage() {
        WebViewActivity activity = open("http://www.shop.example/");
        ShadowWebView web = shadowOf(activity.webView);

        final boolean[] yes = new boolean[1];
        activity.webView.setYesOnclickListener(new ProgressWebView.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                yes[0] = true;
            }
        });
        web.getWebChromeClient().onJsAlert(activity.webView, "", "已提交", new JsResult(r -> { }));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("已提交", ((TextView) dialog.findViewById(R.id.dialog_ok_content)).getText().toString());
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertTrue(yes[0]);
        assertTrue(!dialog.isShowing());

        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "tel:10086"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("tel:10086", next.getDataString());
    }
}
