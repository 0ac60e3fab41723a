package com.dranetra.custom.tab4.order;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Holds only an OrderDetailActivity$13 reference. run is declared native and has no Java body.
 */
class OrderDetailActivity$13$1 implements Runnable {
    final OrderDetailActivity$13 val$a;

    static {
        fixHelper.fixfunc(new int[]{3117, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    OrderDetailActivity$13$1(OrderDetailActivity$13 arg1) {
        val$a = arg1;
    }

    @Override
    public native void run();
}
