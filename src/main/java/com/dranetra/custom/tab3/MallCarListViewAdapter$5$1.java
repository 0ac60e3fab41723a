package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Yes handler for ChangeQuantityDialog. Through val$b it keeps the enclosing row listener, and
 * with it that row's holder and int, for as long as the dialog lives.
 */
class MallCarListViewAdapter$5$1
    implements ChangeQuantityDialog.onYesOnclickListener {

    final MallCarListViewAdapter$5 val$b;
    final ChangeQuantityDialog val$a;

    // Registers the natively implemented methods of this class
    static {
        fixHelper.fixfunc(new int[]{5099, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MallCarListViewAdapter$5$1(MallCarListViewAdapter$5 clickListener, ChangeQuantityDialog changequantitydialog) {
        val$b = clickListener;
        val$a = changequantitydialog;
    }

    @Override
    public void onYesClick(String value) {
        val$b.val$c.listdata.get(val$b.val$b).setQuantity(value);
        val$b.val$a.total.setText(value);
        val$b.val$c.notifyDataSetChanged();
        val$b.val$c.fragment3.setAllMoney();
        val$a.dismiss();
    }
}
