package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Second row click handler. It captures the same three values as the first: the adapter, the int
 * val$a and the holder, all final once built.
 */
class MallCarListViewAdapter$2 implements View.OnClickListener {

    final MallCarListViewAdapter val$c;
    final int val$a;
    final MallCarListViewAdapter.MallCarListViewHolder val$b;

    // Registers the natively implemented methods of this class
    static {
        fixHelper.fixfunc(new int[]{3062, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MallCarListViewAdapter$2(MallCarListViewAdapter adapter, int i, MallCarListViewAdapter.MallCarListViewHolder mallCarListViewHolder) {
        val$c = adapter;
        val$a = i;
        val$b = mallCarListViewHolder;
    }

    @Override
    public native void onClick(View view);
}
