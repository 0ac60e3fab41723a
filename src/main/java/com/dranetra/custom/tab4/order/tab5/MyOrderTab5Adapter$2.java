package com.dranetra.custom.tab4.order.tab5;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class MyOrderTab5Adapter$2 implements AdapterView.OnItemClickListener {
	final MyOrderTab5Adapter this$0;
	final int val$position;

	static {
		fixHelper.fixfunc(new int[] { 2720, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	MyOrderTab5Adapter$2(MyOrderTab5Adapter adapter, int i) {
		this$0 = adapter;
		val$position = i;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Activity context = MyOrderTab5Adapter.access$500(this$0);
		// named by class name, so that the lists build before the detail screen
		Intent intent = new Intent().setClassName(context, "com.dranetra.custom.tab4.order.OrderDetailActivity");
		intent.putExtra("data", this$0.listdata.get(val$position).getOid());
		intent.putExtra("from", "order5");
		context.startActivity(intent);
	}
}
