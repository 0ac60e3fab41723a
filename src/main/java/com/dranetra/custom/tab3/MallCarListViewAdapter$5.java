package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.CartBean;

/**
 * Row click handler that keeps the holder and the int position. The two dialog listeners above hold a
 * reference back to it.
 */
class MallCarListViewAdapter$5 implements  View.OnClickListener{

    final MallCarListViewAdapter adapter;
    final MallCarListViewAdapter.MallCarListViewHolder holder;
    final int position;

    // Registers the natively implemented methods of this class
    static {
        fixHelper.fixfunc(new int[]{2564, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MallCarListViewAdapter$5(MallCarListViewAdapter adapter, MallCarListViewAdapter.MallCarListViewHolder calistviewholder, int i) {
        this.adapter = adapter;
        holder = calistviewholder;
        position = i;
    }

    @Override
    public void onClick(View view) {
        CartBean bean = adapter.listdata.get(position);
        if (bean.getType().equals("0")) {
            return;
        }
        ChangeQuantityDialog dialog = new ChangeQuantityDialog(MallCarListViewAdapter.contextOf(adapter));
        dialog.setContent(bean.getQuantity(), MallCarListViewAdapter.minQuantity(bean), "999999");
        dialog.setYesOnclickListener(new MallCarListViewAdapter$5$1(this, dialog));
        dialog.setNoOnclickListener(new MallCarListViewAdapter$5$2(this, dialog));
        dialog.show();
    }
}
