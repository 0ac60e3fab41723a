/*
 * Lets a tap anywhere on a cart row stand for a tap on that row's check box. The adapter field is
 * kept, but only the holder is read.
 */
package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class MallCarListViewAdapter$4 implements View.OnClickListener {

    final MallCarListViewAdapter adapter;
    final MallCarListViewAdapter.MallCarListViewHolder holder;

    // Registers the natively implemented methods of this class
    static {
        fixHelper.fixfunc(new int[]{2579, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MallCarListViewAdapter$4(MallCarListViewAdapter adapter, MallCarListViewAdapter.MallCarListViewHolder calistviewholder) {
        this.adapter = adapter;
        holder = calistviewholder;
    }

    @Override
    public void onClick(View view) {
        // performClick toggles the CheckBox before its own click listener runs, so that listener
        // reads the new checked state.
        holder.checkBox.performClick();
    }
}
