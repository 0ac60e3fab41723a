package com.dranetra.custom.tab4.order.tab2;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

/**
 * Listener for one row's nested goods list. position is the order row fixed at creation, while the
 * posistion argument indexes the goods entry that was clicked.
 */
class MyOrderTab2Adapter$1 implements AdapterView.OnItemClickListener {
    final MyOrderTab2Adapter  adapter;
    final int position;
    
    static {
        fixHelper.fixfunc(new int[]{2167, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    MyOrderTab2Adapter$1( MyOrderTab2Adapter  obj ,int position) {
        adapter = obj;
        this.position = position;
    }
    
    @Override
    public native void onItemClick(AdapterView<?> list, View view,
            int posistion, long id);
}
