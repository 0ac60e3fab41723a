package com.dranetra.custom.tab4.order;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

/**
 * The request of the shipping reminder; each answer is handed to the UI thread.
 */
class OrderDetailActivity$12 extends HttpRequest {
    final OrderDetailActivity activity;

    static {
        fixHelper.fixfunc(new int[]{4470, 4471});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    OrderDetailActivity$12(OrderDetailActivity activity, RequestParams params) {
        super(params);
        this.activity = activity;
    }

    @Override
    public void handleResponse(String response) {
        activity.runOnUiThread(new OrderDetailActivity$12$1(this, response));
    }

    @Override
    public void handleError(String error) {
        activity.runOnUiThread(new OrderDetailActivity$12$2(this));
    }
}
