/*
 * Runnable posted to the UI thread when the remind request fails; it sends HTTP_FAIL1 with the row
 * position so the handler closes the progress dialog and shows a network-settings toast.
 */
package com.dranetra.custom.tab4.order.tab2;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

class MyOrderTab2Adapter$4$2 implements Runnable {
    final MyOrderTab2Adapter$4  outer;

    static {
        fixHelper.fixfunc(new int[]{2413, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MyOrderTab2Adapter$4$2(MyOrderTab2Adapter$4 obj) {
        outer = obj;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = MyOrderTab2Adapter.HTTP_FAIL1;
        msg.arg1 = outer.position;
        MyOrderTab2Adapter.handlerOf(outer.adapter).sendMessage(msg);
    }
}
