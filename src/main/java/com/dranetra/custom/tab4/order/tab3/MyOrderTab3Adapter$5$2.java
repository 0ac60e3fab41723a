/*
 * Runnable posted to the UI thread when the order query fails; it sends FAIL with the row position
 * and the error text, and the handler closes the progress dialog and shows a network-settings
 * toast.
 */
package com.dranetra.custom.tab4.order.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

class MyOrderTab3Adapter$5$2 implements Runnable {
    final MyOrderTab3Adapter$5  outer;
    final String  result;

    static {
        fixHelper.fixfunc(new int[]{4876, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MyOrderTab3Adapter$5$2(MyOrderTab3Adapter$5 obj, String result) {
        outer = obj;
        this.result = result;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = MyOrderTab3Adapter.FAIL;
        msg.arg1 = outer.position;
        msg.obj = result;
        MyOrderTab3Adapter.handlerOf(outer.adapter).sendMessage(msg);
    }
}
