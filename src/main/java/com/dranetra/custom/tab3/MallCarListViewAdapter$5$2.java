/*
 * Handles the No button of the quantity dialog opened by MallCarListViewAdapter$5. It only closes
 * the dialog, so the row's quantity, its shown total and the cart total stay as they were.
 */
package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class MallCarListViewAdapter$5$2
    implements ChangeQuantityDialog.onNoOnclickListener {

    final MallCarListViewAdapter$5 listener;
    final ChangeQuantityDialog dialog;

    // Registers the natively implemented methods of this class
    static {
        fixHelper.fixfunc(new int[]{5121, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MallCarListViewAdapter$5$2(MallCarListViewAdapter$5 clickListener, ChangeQuantityDialog changequantitydialog) {
        listener = clickListener;
        dialog = changequantitydialog;
    }

    @Override
    public void onNoClick() {
        dialog.dismiss();
    }
}
