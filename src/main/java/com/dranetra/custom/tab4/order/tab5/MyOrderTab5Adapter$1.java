package com.dranetra.custom.tab4.order.tab5;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class MyOrderTab5Adapter$1 implements View.OnClickListener {
	final MyOrderTab5Adapter this$0;
	final int val$position;

	static {
		fixHelper.fixfunc(new int[] { 2673, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	MyOrderTab5Adapter$1(MyOrderTab5Adapter adapter, int position) {
		this$0 = adapter;
		val$position = position;
	}

	@Override
	public native void onClick(View v);
}
