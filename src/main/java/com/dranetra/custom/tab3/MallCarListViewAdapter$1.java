package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Row click handler. The adapter, the holder and the int position are fixed at construction, so the
 * int is only right while that row keeps its position.
 */
class MallCarListViewAdapter$1 implements View.OnClickListener {

    final MallCarListViewAdapter adapter;
    final int position;
    final MallCarListViewAdapter.MallCarListViewHolder holder;

    // Registers the natively implemented methods of this class
    static {
        fixHelper.fixfunc(new int[]{2949, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MallCarListViewAdapter$1(MallCarListViewAdapter adapter, int i, MallCarListViewAdapter.MallCarListViewHolder mallCarListViewHolder) {
        this.adapter = adapter;
        position = i;
        holder = mallCarListViewHolder;
    }

    @Override
    public void onClick(View view) {
        // The box has already toggled; the row follows it, then the total and the select-all box
        adapter.listdata.get(position).setIsSelect(holder.checkBox.isChecked());
        adapter.fragment3.setAllMoney();
    }
}
