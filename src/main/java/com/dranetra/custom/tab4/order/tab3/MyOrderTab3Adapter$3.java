/*
 * Click handler for the goods list inside a row awaiting receipt: a tap on any product opens
 * OrderDetailActivity for the order at the captured row position, with the tab-three origin flag.
 */
package com.dranetra.custom.tab4.order.tab3;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.dranetra.custom.tab4.order.OrderDetailActivity;

class MyOrderTab3Adapter$3 implements AdapterView.OnItemClickListener {
    
    final MyOrderTab3Adapter  adapter;
    final int position;
    
    static {
        fixHelper.fixfunc(new int[]{4978, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    MyOrderTab3Adapter$3( MyOrderTab3Adapter  obj ,int position) {
        adapter = obj;
        this.position = position;
    }
    
    @Override
    public void onItemClick(AdapterView<?> list, View view,
            int posistion, long id) {
        Activity context = MyOrderTab3Adapter.contextOf(adapter);
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // Reads listdata directly at click time, so the list must still hold the same order at the
        // captured index.
        intent.putExtra(OrderDetailActivity.DATA, adapter.listdata.get(position).getOid());
        intent.putExtra(OrderDetailActivity.FROM, OrderDetailActivity.FROM_ORDER_DETAIL3);
        context.startActivity(intent);
    }
}
