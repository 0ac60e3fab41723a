package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler that keeps only the adapter and the int val$a. No holder is captured, so it cannot
 * reach the row's views directly.
 */
class MallCarListViewAdapter$3 implements View.OnClickListener {

    final MallCarListViewAdapter val$b;
    final int val$a;

    // Registers the natively implemented methods of this class
    static {
        fixHelper.fixfunc(new int[]{3015, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MallCarListViewAdapter$3(MallCarListViewAdapter adapter, int i) {
        val$b = adapter;
        val$a = i;
    }

    @Override
    public native void onClick(View view);
}
