/*
 * Click handler for a row's remind-to-ship button once the cooldown has passed; it forwards the
 * captured row position to the adapter's private remindOrder through the static callRemindOrder
 * accessor.
 */
package com.dranetra.custom.tab4.order.tab2;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class MyOrderTab2Adapter$2 implements View.OnClickListener {
    final MyOrderTab2Adapter  adapter;
    final int position;
    
    static {
        fixHelper.fixfunc(new int[]{2191, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    MyOrderTab2Adapter$2( MyOrderTab2Adapter  obj ,int position) {
        adapter = obj;
        this.position = position;
    }
    
    @Override
    public void onClick(View paramView) {
        MyOrderTab2Adapter.callRemindOrder(adapter, position);
    }
}
