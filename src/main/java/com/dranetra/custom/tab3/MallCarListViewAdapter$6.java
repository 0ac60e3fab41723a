package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.CartBean;

/**
 * Click handler that keeps only the adapter and the int position, both fixed when the listener is
 * built.
 */
class MallCarListViewAdapter$6 implements View.OnClickListener {

    final MallCarListViewAdapter adapter;
    final int position;

    // Registers the natively implemented methods of this class
    static {
        fixHelper.fixfunc(new int[]{2631, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MallCarListViewAdapter$6(MallCarListViewAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        CartBean bean = adapter.listdata.get(position);
        if (bean.getType().equals("0")) {
            return;
        }
        bean.setQuantity(String.valueOf(Integer.parseInt(bean.getQuantity()) + 1));
        adapter.notifyDataSetChanged();
        adapter.fragment3.setAllMoney();
    }
}
