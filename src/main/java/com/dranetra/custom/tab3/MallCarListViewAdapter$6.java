package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.CartBean;

/**
 * Click handler that keeps only the adapter and the int val$a, both fixed when the listener is
 * built.
 */
class MallCarListViewAdapter$6 implements View.OnClickListener {

    final MallCarListViewAdapter val$b;
    final int val$a;

    // Registers the natively implemented methods of this class
    static {
        fixHelper.fixfunc(new int[]{2631, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MallCarListViewAdapter$6(MallCarListViewAdapter adapter, int i) {
        val$b = adapter;
        val$a = i;
    }

    @Override
    public void onClick(View view) {
        CartBean bean = val$b.listdata.get(val$a);
        if (bean.getType().equals("0")) {
            return;
        }
        bean.setQuantity(String.valueOf(Integer.parseInt(bean.getQuantity()) + 1));
        val$b.notifyDataSetChanged();
        val$b.fragment3.setAllMoney();
    }
}
