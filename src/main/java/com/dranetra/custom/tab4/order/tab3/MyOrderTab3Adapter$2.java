/*
 * Click handler for the 确认收货 button. It does not confirm at once: it builds a NormalDialog with
 * the querenshouhuo message from the adapter's activity and attaches yes and no listeners that
 * share this handler's adapter and row position, so the request is sent only after the user
 * agrees.
 */
package com.dranetra.custom.tab4.order.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.view.NormalDialog;
import com.mivefen.dranetra.R;

class MyOrderTab3Adapter$2 implements View.OnClickListener {
    
    final MyOrderTab3Adapter  adapter;
    final int position;
    
    static {
        fixHelper.fixfunc(new int[]{4982, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    MyOrderTab3Adapter$2( MyOrderTab3Adapter  obj ,int position) {
        adapter = obj;
        this.position = position;
    }
    
    @Override
    public void onClick(View paramView) {
        NormalDialog dialog = new NormalDialog(MyOrderTab3Adapter.contextOf(adapter));
        dialog.setMessage(MyOrderTab3Adapter.contextOf(adapter).getString(R.string.querenshouhuo));
        dialog.setYesOnclickListener(new MyOrderTab3Adapter$2$1(this, dialog));
        dialog.setNoOnclickListener(new MyOrderTab3Adapter$2$2(this, dialog));
        dialog.show();
    }
}
