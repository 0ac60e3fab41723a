package com.dranetra.custom.tab4.order;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Holds an OrderDetailActivity$12 and a String. run is declared native, with no Java body.
 */
class OrderDetailActivity$12$1 implements Runnable {
    final OrderDetailActivity$12 val$b;
    final String val$a;

    static {
        fixHelper.fixfunc(new int[]{4484, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    OrderDetailActivity$12$1(OrderDetailActivity$12 arg1, String arg2) {
        val$b = arg1;
        val$a = arg2;
    }

    @Override
    public native void run();
}
