/*
 * Posts an HTTP_SUCCESS3 message with no payload to the owning activity's ttsHandler. This is the
 * receipt-confirmation result, and OrderHandler answers it by toasting, broadcasting order_refresh
 * with from 3 and finishing the activity.
 */
package com.dranetra.custom.tab4.order;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Hands the answer of OrderDetailActivity$13 to the activity's handler.
 */
class OrderDetailActivity$13$1 implements Runnable {
    final OrderDetailActivity$13 owner;

    static {
        fixHelper.fixfunc(new int[]{3117, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    OrderDetailActivity$13$1(OrderDetailActivity$13 arg1) {
        owner = arg1;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = OrderDetailActivity.HTTP_SUCCESS3;
        owner.activity.ttsHandler.sendMessage(msg);
    }
}
