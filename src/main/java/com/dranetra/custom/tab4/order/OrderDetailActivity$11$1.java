/*
 * Wraps one order response string in a SUCCESS message and posts it to the owning activity's
 * ttsHandler. OrderHandler then parses the string and fills the page.
 */
package com.dranetra.custom.tab4.order;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Hands the answer of OrderDetailActivity$11 to the activity's handler.
 */
class OrderDetailActivity$11$1 implements Runnable {
    final OrderDetailActivity$11 owner;
    final String response;

    static {
        fixHelper.fixfunc(new int[]{1347, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    OrderDetailActivity$11$1(OrderDetailActivity$11 arg1, String arg2) {
        owner = arg1;
        response = arg2;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = OrderDetailActivity.SUCCESS;
        // OrderHandler casts msg.obj to String and parses it as JSON, so it must hold the raw
        // response text.
        msg.obj = response;
        owner.activity.ttsHandler.sendMessage(msg);
    }
}
