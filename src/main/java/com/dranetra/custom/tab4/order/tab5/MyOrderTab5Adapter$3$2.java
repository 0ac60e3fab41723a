package com.dranetra.custom.tab4.order.tab5;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class MyOrderTab5Adapter$3$2 implements Runnable {
	final MyOrderTab5Adapter$3 this$1;
	final String val$response;

	static {
		fixHelper.fixfunc(new int[] { 2275, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	MyOrderTab5Adapter$3$2(MyOrderTab5Adapter$3 request, String response) {
		this$1 = request;
		val$response = response;
	}

	@Override
	public native void run();
}
