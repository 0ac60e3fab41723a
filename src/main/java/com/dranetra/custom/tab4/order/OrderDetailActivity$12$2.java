/*
 * Posts an HTTP_FAIL1 message to the owning activity's ttsHandler after a failed reminder request.
 * OrderHandler dismisses the progress dialog and shows a network toast, leaving the button
 * unchanged.
 */
package com.dranetra.custom.tab4.order;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

class OrderDetailActivity$12$2 implements Runnable {
    final OrderDetailActivity$12 owner;

    static {
        fixHelper.fixfunc(new int[]{4509, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    OrderDetailActivity$12$2(OrderDetailActivity$12 arg1) {
        owner = arg1;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = OrderDetailActivity.HTTP_FAIL1;
        owner.activity.ttsHandler.sendMessage(msg);
    }
}
