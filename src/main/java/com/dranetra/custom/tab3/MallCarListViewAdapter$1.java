package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Row click handler. The adapter, the holder and the int val$a are fixed at construction, so the
 * int is only right while that row keeps its position.
 */
class MallCarListViewAdapter$1 implements View.OnClickListener {

    final MallCarListViewAdapter val$c;
    final int val$a;
    final MallCarListViewAdapter.MallCarListViewHolder val$b;

    // Registers the natively implemented methods of this class
    static {
        fixHelper.fixfunc(new int[]{2949, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MallCarListViewAdapter$1(MallCarListViewAdapter adapter, int i, MallCarListViewAdapter.MallCarListViewHolder mallCarListViewHolder) {
        val$c = adapter;
        val$a = i;
        val$b = mallCarListViewHolder;
    }

    @Override
    public void onClick(View view) {
        // The box has already toggled; the row follows it, then the total and the select-all box
        val$c.listdata.get(val$a).setIsSelect(val$b.checkBox.isChecked());
        val$c.fragment3.setAllMoney();
    }
}
