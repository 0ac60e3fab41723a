/*
 * Item click listener for the goods list nested inside one order row. A click on any goods item
 * opens OrderDetailActivity for the whole order, passing the order id as DATA and
 * FROM_ORDER_DETAIL5 as the origin.
 */
package com.dranetra.custom.tab4.order.tab5;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.dranetra.custom.tab4.order.OrderDetailActivity;

class MyOrderTab5Adapter$2 implements AdapterView.OnItemClickListener {
	final MyOrderTab5Adapter adapter;
	final int position;

	static {
		fixHelper.fixfunc(new int[] { 2720, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	MyOrderTab5Adapter$2(MyOrderTab5Adapter adapter, int i) {
		this.adapter = adapter;
		position = i;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Activity context = MyOrderTab5Adapter.contextOf(adapter);
		Intent intent = new Intent(context, OrderDetailActivity.class);
		// The clicked item's own position (arg2) is not used. position is the outer order row
		// captured in getView, so every goods item of a row leads to the same order.
		intent.putExtra(OrderDetailActivity.DATA, adapter.listdata.get(position).getOid());
		intent.putExtra(OrderDetailActivity.FROM, OrderDetailActivity.FROM_ORDER_DETAIL5);
		context.startActivity(intent);
	}
}
