/*
 * Click handler for the goods list nested inside one order row: a tap on any product opens
 * OrderDetailActivity for the whole order, passing its oid and the tab-two origin flag.
 */
package com.dranetra.custom.tab4.order.tab2;

import a.does.not.Exists0;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.dranetra.custom.bean.OrderBean;
import com.dranetra.custom.tab4.order.OrderDetailActivity;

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
    public void onItemClick(AdapterView<?> list, View view, int posistion, long id) {
        Context context = MyOrderTab2Adapter.contextOf(adapter);
        // The captured row position selects the order, not the tapped product's index, so every
        // product in the row leads to the same detail screen.
        OrderBean order = (OrderBean) MyOrderTab2Adapter.listOf(adapter).get(position);
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(OrderDetailActivity.DATA, order.getOid());
        intent.putExtra(OrderDetailActivity.FROM, OrderDetailActivity.FROM_ORDER_DETAIL2);
        context.startActivity(intent);
    }
}
