package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.CartBean;

/**
 * Second row click handler. It captures the same three values as the first: the adapter, the int
 * position and the holder, all final once built.
 */
class MallCarListViewAdapter$2 implements View.OnClickListener {

    final MallCarListViewAdapter adapter;
    final int position;
    final MallCarListViewAdapter.MallCarListViewHolder holder;

    // Registers the natively implemented methods of this class
    static {
        fixHelper.fixfunc(new int[]{3062, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MallCarListViewAdapter$2(MallCarListViewAdapter adapter, int i, MallCarListViewAdapter.MallCarListViewHolder mallCarListViewHolder) {
        this.adapter = adapter;
        position = i;
        holder = mallCarListViewHolder;
    }

    @Override
    public void onClick(View view) {
        CartBean bean = adapter.listdata.get(position);
        if (bean.getType().equals("0")) {
            return;
        }
        int quantity = Integer.parseInt(bean.getQuantity());
        if (quantity > Integer.parseInt(MallCarListViewAdapter.minQuantity(bean))) {
            bean.setQuantity(String.valueOf(quantity - 1));
            holder.total.setText(bean.getQuantity());
            adapter.notifyDataSetChanged();
            adapter.fragment3.setAllMoney();
        }
    }
}
