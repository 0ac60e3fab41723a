/*
 * Click handler for the 查看物流 (view logistics) button; it passes the captured row position to the
 * adapter's query, which fetches the order and, on success, opens the logistics screen.
 */
package com.dranetra.custom.tab4.order.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class MyOrderTab3Adapter$1 implements View.OnClickListener {
    
    final MyOrderTab3Adapter  adapter;
    final int position;
    
    static {
        fixHelper.fixfunc(new int[]{4991, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    MyOrderTab3Adapter$1( MyOrderTab3Adapter  obj ,int position ) {
        adapter = obj;
        this.position = position;
    }
    
    @Override
    public void onClick(View paramView) {
        MyOrderTab3Adapter.callQuery(adapter, position);
    }
}
