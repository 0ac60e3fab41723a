/*
 * Runnable posted to the UI thread after the confirm-receipt request succeeds; it sends
 * HTTP_SUCCESS1 with the row position, and the handler answers with a success toast and the
 * order_refresh broadcast.
 */
package com.dranetra.custom.tab4.order.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

class MyOrderTab3Adapter$4$1 implements Runnable {
    
    final MyOrderTab3Adapter$4  outer;
    
    static {
        fixHelper.fixfunc(new int[]{1512, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    MyOrderTab3Adapter$4$1( MyOrderTab3Adapter$4  obj ) {
        outer = obj;
    }
    
    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = MyOrderTab3Adapter.HTTP_SUCCESS1;
        msg.arg1 = outer.position;
        MyOrderTab3Adapter.handlerOf(outer.adapter).sendMessage(msg);
    }
    
}
