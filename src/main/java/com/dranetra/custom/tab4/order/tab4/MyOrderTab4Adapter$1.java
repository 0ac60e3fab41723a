package com.dranetra.custom.tab4.order.tab4;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Row click listener holding the adapter and a row position fixed at creation. onClick is native.
 */
class MyOrderTab4Adapter$1 implements View.OnClickListener {

    final int position;
    final MyOrderTab4Adapter adapter;

    /**
     * position is captured once, so the listener keeps acting on the row it was built for.
     */
    MyOrderTab4Adapter$1(MyOrderTab4Adapter myordertab4adapter, int i) {
        adapter = myordertab4adapter;
        position = i;
    }

    @Override
    public native void onClick(View view);

    static {
        fixHelper.fixfunc(new int[]{1929, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
