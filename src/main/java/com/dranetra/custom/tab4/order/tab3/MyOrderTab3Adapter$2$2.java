/*
 * No-listener of the confirm-receipt dialog; it only dismisses the dialog, so cancelling sends no
 * request and leaves the row as it was.
 */
package com.dranetra.custom.tab4.order.tab3;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.view.NormalDialog;

class MyOrderTab3Adapter$2$2 implements NormalDialog.onNoOnclickListener {
    
    final MyOrderTab3Adapter$2  outer;
    final NormalDialog  dialog;

    static {
        fixHelper.fixfunc(new int[]{4148, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MyOrderTab3Adapter$2$2( MyOrderTab3Adapter$2  obj , NormalDialog dialog ) {
        outer = obj;
        this.dialog = dialog;
    }

    @Override
    public void onNoClick() {
        dialog.dismiss();
    }
}
