/*
 * Posts an HTTP_SUCCESS1 message carrying the reminder response to the owning activity's
 * ttsHandler. OrderHandler answers by starting the 9000-second reminder cooldown on the button and
 * broadcasting order_refresh with from 2.
 */
package com.dranetra.custom.tab4.order;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Hands the answer of OrderDetailActivity$12 to the activity's handler.
 */
class OrderDetailActivity$12$1 implements Runnable {
    final OrderDetailActivity$12 owner;
    final String response;

    static {
        fixHelper.fixfunc(new int[]{4484, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    OrderDetailActivity$12$1(OrderDetailActivity$12 arg1, String arg2) {
        owner = arg1;
        response = arg2;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = OrderDetailActivity.HTTP_SUCCESS1;
        msg.obj = response;
        owner.activity.ttsHandler.sendMessage(msg);
    }
}
