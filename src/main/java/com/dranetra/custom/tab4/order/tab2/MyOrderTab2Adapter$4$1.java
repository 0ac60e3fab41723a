/*
 * Runnable posted to the UI thread after a successful remind request; it packs the row position
 * into arg1 and the response body into obj, then hands the message to the adapter's handler, which
 * updates that row.
 */
package com.dranetra.custom.tab4.order.tab2;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

class MyOrderTab2Adapter$4$1 implements Runnable {
    final MyOrderTab2Adapter$4  outer;
    final String  result;

    static {
        fixHelper.fixfunc(new int[]{2348, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MyOrderTab2Adapter$4$1(MyOrderTab2Adapter$4 obj, String result) {
        outer = obj;
        this.result = result;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = MyOrderTab2Adapter.HTTP_SUCCESS1;
        msg.arg1 = outer.position;
        msg.obj = result;
        MyOrderTab2Adapter.handlerOf(outer.adapter).sendMessage(msg);
    }
}
