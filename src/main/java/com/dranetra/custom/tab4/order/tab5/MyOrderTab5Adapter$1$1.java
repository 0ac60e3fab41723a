/*
 * Handles the confirm button of the delete-order dialog opened by MyOrderTab5Adapter$1: it closes
 * the dialog first, then asks the adapter to delete the order at the row position that the click
 * listener captured when the row was bound.
 */
package com.dranetra.custom.tab4.order.tab5;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.view.NormalDialog;

class MyOrderTab5Adapter$1$1 implements NormalDialog.onYesOnclickListener {
    final MyOrderTab5Adapter$1 clickListener;
    final NormalDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{1923, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MyOrderTab5Adapter$1$1(MyOrderTab5Adapter$1 clickListener, NormalDialog normalDialog) {
        this.clickListener = clickListener;
        dialog = normalDialog;
    }

    @Override
    public void onYesClick() {
        dialog.dismiss();
        MyOrderTab5Adapter.callDeleteOrder(clickListener.adapter, clickListener.position);
    }
}
