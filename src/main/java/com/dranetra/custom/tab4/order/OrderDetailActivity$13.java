package com.dranetra.custom.tab4.order;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

/**
 * The request of the receipt confirmation; each answer is handed to the UI thread.
 */
class OrderDetailActivity$13 extends HttpRequest {
    final OrderDetailActivity activity;

    static {
        fixHelper.fixfunc(new int[]{3100, 3101});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    OrderDetailActivity$13(OrderDetailActivity activity, RequestParams params) {
        super(params);
        this.activity = activity;
    }

    @Override
    public void handleResponse(String response) {
        activity.runOnUiThread(new OrderDetailActivity$13$1(this));
    }

    @Override
    public void handleError(String error) {
        activity.runOnUiThread(new OrderDetailActivity$13$2(this));
    }
}
