/*
 * Click handler used while the remind cooldown is still running: it sends no request and only
 * shows a toast saying a reminder may be sent once per two and a half hours.
 */
package com.dranetra.custom.tab4.order.tab2;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class MyOrderTab2Adapter$3 implements View.OnClickListener {
    final MyOrderTab2Adapter  adapter;
    
    static {
        fixHelper.fixfunc(new int[]{2084, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    MyOrderTab2Adapter$3( MyOrderTab2Adapter  obj ) {
        adapter = obj;
    }
    
    @Override
    public void onClick(View paramView) {
        MyOrderTab2Adapter.activityOf(adapter).Toast("两个半小时内只能提醒一次喔~");
    }
}
