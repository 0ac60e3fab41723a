package com.dranetra.custom.tab4.order;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

/**
 * The request of the order query; each answer is handed to the UI thread.
 */
class OrderDetailActivity$11 extends HttpRequest {
    final OrderDetailActivity activity;

    static {
        fixHelper.fixfunc(new int[]{2222, 2223});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    OrderDetailActivity$11(OrderDetailActivity activity, RequestParams params) {
        super(params);
        this.activity = activity;
    }

    @Override
    public void handleResponse(String response) {
        activity.runOnUiThread(new OrderDetailActivity$11$1(this, response));
    }

    @Override
    public void handleError(String error) {
        activity.runOnUiThread(new OrderDetailActivity$11$2(this, error));
    }
}
