/*
 * Posts a FAIL message to the owning activity's ttsHandler. OrderHandler then shows a network
 * toast and turns the loading tip into a retry prompt that reruns query when tapped.
 */
package com.dranetra.custom.tab4.order;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

class OrderDetailActivity$11$2 implements Runnable {
    final OrderDetailActivity$11 owner;
    final String error;

    static {
        fixHelper.fixfunc(new int[]{1371, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    OrderDetailActivity$11$2(OrderDetailActivity$11 arg1, String arg2) {
        owner = arg1;
        error = arg2;
    }

    @Override
    public void run() {
        Message msg = new Message();
        // msg.obj stays null for this code.
        msg.what = OrderDetailActivity.FAIL;
        owner.activity.ttsHandler.sendMessage(msg);
    }
}
