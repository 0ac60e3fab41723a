/*
 * Extends WebView with a thin progress bar pinned to the top of the visible area, a title sink,
 * app-styled JavaScript dialogs and its own URL routing. The constructor adds the bar as a child
 * and installs both inner clients. Those clients and the package's handler classes read this
 * view's private fields through the static accessors. The title view, activity and yes listener
 * are read only when an event fires, so they may be set after construction. When one is missing,
 * its step is skipped, or the context is used in place of the activity.
 */
package com.dranetra.custom.webview;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.view.OKDialog;
import com.mivefen.dranetra.R;

public class ProgressWebView extends WebView {

    private ProgressBar progressbar;
    private WebViewActivity activity;
    private onYesOnclickListener yesOnclickListener;
    private TextView centerTxt;
    private Context context;

    /**
     * Static accessors give the inner clients and the handler classes read access to these private
     * fields.
     */
    static ProgressBar progressBarOf(ProgressWebView view) {
        return view.progressbar;
    }

    static TextView centerTxtOf(ProgressWebView view) {
        return view.centerTxt;
    }

    static Context contextOf(ProgressWebView view) {
        return view.context;
    }

    static WebViewActivity activityOf(ProgressWebView view) {
        return view.activity;
    }

    static onYesOnclickListener yesListenerOf(ProgressWebView view) {
        return view.yesOnclickListener;
    }

    public void put(TextView centerTxt) {
        this.centerTxt = centerTxt;
    }

    @SuppressLint("NewApi")
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        progressbar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        // The height is 10 pixels, not dp. addView replaces these LinearLayout params with the web
        // view's own layout params, which carry the x and y that onScrollChanged casts to and
        // moves.
        progressbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                10));
        progressbar.setProgressDrawable(ContextCompat.getDrawable(context,R.drawable.progress_bar_states));
        addView(progressbar);

        // Both clients are inner classes bound to this instance, so their callbacks reach this
        // view's bar, context and listeners.
        setWebViewClient(new MyWebViewClient());
        setWebChromeClient(new MyWebChromeClient());
        WebSettings webSettings = getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //在WebView中打开窗口
        webSettings.setSupportMultipleWindows(true);
        // Together with multiple-window support, this sends window.open and similar requests to
        // onCreateWindow below.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21. Compatibility mode lets an HTTPS page load
        // some HTTP subresources.
        if (Build.VERSION.SDK_INT >= 21){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    public void setActivity(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Moves the bar to the current scroll offset so it stays at the top of what is visible.
        // For example, after scrolling to t=500 the bar sits at content y=500, which is the
        // viewport's top edge.
        LayoutParams lp = (LayoutParams) progressbar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public class MyWebChromeClient extends WebChromeClient {

        static {
            fixHelper.fixfunc(new int[]{3812, 3813, 3814, 3815, 3816, 3817, 3818});
            if (android.os.Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        ProgressWebView getWebView() {
            return ProgressWebView.this;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            // The field starts with the page's default value, which OK returns unless the user
            // edits it.
            EditText text = new EditText(contextOf(ProgressWebView.this));
            text.setText(defaultValue);
            new AlertDialog.Builder(contextOf(ProgressWebView.this))
                    .setMessage(message)
                    .setView(text)
                    .setPositiveButton(android.R.string.ok, new ProgressWebView$MyWebChromeClient$8(this, result, text))
                    .setNegativeButton(android.R.string.cancel, new ProgressWebView$MyWebChromeClient$7(this, result))
                    .setOnKeyListener(new ProgressWebView$MyWebChromeClient$9(this))
                    .setCancelable(false)
                    .show();
            // Returning true tells the WebView this dialog owns the prompt, so the result must
            // later be resolved by the OK or Cancel handler.
            return true;
        }

        /**
         * JS弹出确认框回调
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) {
            // Unlike the prompt, this dialog stays cancelable, so a cancel listener also resolves
            // the result as false.
            new AlertDialog.Builder(contextOf(ProgressWebView.this))
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new ProgressWebView$MyWebChromeClient$3(this, result))
                    .setNegativeButton(android.R.string.cancel, new ProgressWebView$MyWebChromeClient$4(this, result))
                    .setOnCancelListener(new ProgressWebView$MyWebChromeClient$5(this, result))
                    .setOnKeyListener(new ProgressWebView$MyWebChromeClient$6(this))
                    .show();
            return true;
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message,
                                        JsResult result) {
            // The leave-page question reuses the confirm dialog: OK lets the navigation go ahead
            // and Cancel keeps the page.
            return onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            OKDialog dialog = new OKDialog(contextOf(ProgressWebView.this));
            dialog.setMessage(message);
            dialog.setYesOnclickListener(new ProgressWebView$MyWebChromeClient$1(this, dialog));
            dialog.setOnKeyListener(new ProgressWebView$MyWebChromeClient$2(this));
            dialog.show();
            // The result is confirmed at once, before the user answers, so the page's alert()
            // returns while the dialog stays up.
            result.confirm();
            return true;
        }

        /**
         * 加载进度改变回调
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only exactly 100 hides the bar. Any other value shows it at that value; for example,
            // 40 shows it 40% full against the default maximum of 100.
            if (newProgress == 100) {
                progressBarOf(ProgressWebView.this).setVisibility(GONE);
            } else {
                progressBarOf(ProgressWebView.this).setVisibility(VISIBLE);
                progressBarOf(ProgressWebView.this).setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * 获取WebView标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A title view is optional, so titles are ignored until put has been called.
            if (centerTxtOf(ProgressWebView.this) != null) {
                centerTxtOf(ProgressWebView.this).setText(title);
            }
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            // The new window's first navigation is loaded here instead.
            WebView window = new WebView(contextOf(ProgressWebView.this));
            // Every URL the new window tries to load is loaded in this view instead and refused in
            // the new one, so the helper WebView is never attached.
            window.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView w, String url) {
                    ProgressWebView.this.loadUrl(url);
                    return true;
                }
            });
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(window);
            // The transport must hold the new WebView before the message is sent. Returning true
            // reports that a window was created.
            resultMsg.sendToTarget();
            return true;
        }
    }

    public class MyWebViewClient extends WebViewClient {

        static {
            fixHelper.fixfunc(new int[]{2037, 2038, 2039, 2040, 2041});
            if (android.os.Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Hides the bar and shows the error description as a short toast.
            progressBarOf(ProgressWebView.this).setVisibility(GONE);
            Toast.makeText(contextOf(ProgressWebView.this), description, Toast.LENGTH_SHORT).show();
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            // Returning false leaves every key event to the WebView itself.
            return false;
        }

        private Boolean isLogin() {
            // The current user counts as logged in when their uid is anything other than the
            // string "0".
            return !UserBean.getCurrentUser(contextOf(ProgressWebView.this)).getUid().equals("0");
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error aborts the load instead of proceeding.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            }
            // Other schemes (tel:, mailto:, ...) go to the app that handles them.
            Context starter = activityOf(ProgressWebView.this) != null ? activityOf(ProgressWebView.this) : contextOf(ProgressWebView.this);
            try {
                starter.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // When no app handles the scheme the error is only logged. True is still returned,
                // so the WebView never tries to load the URL itself.
                e.printStackTrace();
            }
            return true;
        }

    }

    /**
     * Called after the user presses OK on a JavaScript alert dialog.
     */
    public interface onYesOnclickListener {
        public void onYesClick();
    }
}
