/*
 * Yes-listener of the confirm-receipt dialog. It closes the dialog first, then asks the adapter
 * through callComfirmOrder to submit the receipt for the row position held by the enclosing click
 * handler.
 */
package com.dranetra.custom.tab4.order.tab3;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.view.NormalDialog;

class MyOrderTab3Adapter$2$1 implements NormalDialog.onYesOnclickListener {
    
    final MyOrderTab3Adapter$2  outer;
    final NormalDialog  dialog;
    
    static {
        fixHelper.fixfunc(new int[]{4121, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    MyOrderTab3Adapter$2$1( MyOrderTab3Adapter$2  obj , NormalDialog dialog ) {
        outer = obj;
        this.dialog = dialog;
    }
    
    @Override
    public void onYesClick() {
        dialog.dismiss();
        MyOrderTab3Adapter.callComfirmOrder(outer.adapter, outer.position);
    }
}
