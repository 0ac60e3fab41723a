/*
 * Runnable posted to the UI thread when the confirm-receipt request fails; it sends HTTP_FAIL1
 * with the row position and the error text in obj, and the handler shows a failure toast after
 * closing the progress dialog.
 */
package com.dranetra.custom.tab4.order.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

class MyOrderTab3Adapter$4$2 implements Runnable {
    
    final MyOrderTab3Adapter$4  outer;
    final String  result;
    
    static {
        fixHelper.fixfunc(new int[]{1555, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    MyOrderTab3Adapter$4$2( MyOrderTab3Adapter$4  obj , String result ) {
        outer = obj;
        this.result = result;
    }
    
    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = MyOrderTab3Adapter.HTTP_FAIL1;
        msg.arg1 = outer.position;
        msg.obj = result;
        MyOrderTab3Adapter.handlerOf(outer.adapter).sendMessage(msg);
    }
}
