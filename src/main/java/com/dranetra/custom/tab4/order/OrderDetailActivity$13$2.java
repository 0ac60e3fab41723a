/*
 * Posts an HTTP_FAIL3 message to the owning activity's ttsHandler. OrderHandler dismisses the
 * progress dialog shown by comfirmOrder and toasts a failure, and the page stays open for another
 * try.
 */
package com.dranetra.custom.tab4.order;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

class OrderDetailActivity$13$2 implements Runnable {
    final OrderDetailActivity$13 owner;

    static {
        fixHelper.fixfunc(new int[]{3160, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    OrderDetailActivity$13$2(OrderDetailActivity$13 arg1) {
        owner = arg1;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = OrderDetailActivity.HTTP_FAIL3;
        owner.activity.ttsHandler.sendMessage(msg);
    }
}
