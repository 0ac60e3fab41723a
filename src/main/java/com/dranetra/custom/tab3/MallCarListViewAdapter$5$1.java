package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Yes handler for ChangeQuantityDialog. Its listener field keeps the enclosing row listener, and
 * with it that row's holder and int, for as long as the dialog lives.
 */
class MallCarListViewAdapter$5$1
    implements ChangeQuantityDialog.onYesOnclickListener {

    final MallCarListViewAdapter$5 listener;
    final ChangeQuantityDialog dialog;

    // Registers the natively implemented methods of this class
    static {
        fixHelper.fixfunc(new int[]{5099, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MallCarListViewAdapter$5$1(MallCarListViewAdapter$5 clickListener, ChangeQuantityDialog changequantitydialog) {
        listener = clickListener;
        dialog = changequantitydialog;
    }

    @Override
    public void onYesClick(String value) {
        listener.adapter.listdata.get(listener.position).setQuantity(value);
        listener.holder.total.setText(value);
        listener.adapter.notifyDataSetChanged();
        listener.adapter.fragment3.setAllMoney();
        dialog.dismiss();
    }
}
