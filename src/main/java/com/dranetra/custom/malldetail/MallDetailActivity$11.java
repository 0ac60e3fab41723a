/*
 * Delivers the product detail request's outcome to the screen's handler. An error becomes code 102
 * with the error text, and a reply becomes code 101 with the raw reply. For 101 the handler ends
 * the pull-to-refresh and runs parseDetail. For 102 it ends the refresh, shows a toast and
 * replaces the loading text with a retry prompt.
 */
package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

/**
 * Both outcomes are posted with runOnUiThread, so the run bodies execute on the main thread
 * whatever thread HttpRequest calls back on.
 */
class MallDetailActivity$11 extends HttpRequest {
    final MallDetailActivity activity;

    MallDetailActivity$11(MallDetailActivity activity, RequestParams params) {
        // queryPidProduct builds one of these and calls execute on it, both at start and on every
        // pull-to-refresh, so each refresh is a new request object.
        super(params);
        this.activity = activity;
    }

    @Override
    public void handleError(String error) {
        activity.runOnUiThread(new Runnable() {
            static {
                fixHelper.fixfunc(new int[]{3339, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void run() {
                // PRODUCT_DETAIL_FAIL
                Message.obtain(MallDetailActivity.handlerOf(activity), 102, error).sendToTarget();
            }
        });
    }

    @Override
    public void handleResponse(String response) {
        activity.runOnUiThread(new Runnable() {
            static {
                fixHelper.fixfunc(new int[]{3387, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void run() {
                // PRODUCT_DETAIL_SUCCESS: the handler reads the reply's type itself
                Message.obtain(MallDetailActivity.handlerOf(activity), 101, response).sendToTarget();
            }
        });
    }
}
