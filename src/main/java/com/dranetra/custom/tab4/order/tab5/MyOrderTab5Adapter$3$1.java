/*
 * Runs on the UI thread after the delete request succeeds. It forwards the outcome to the
 * adapter's handler as an HTTP_SUCCESS1 message whose arg1 is the row position to remove.
 */
package com.dranetra.custom.tab4.order.tab5;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

class MyOrderTab5Adapter$3$1 implements Runnable {
	final MyOrderTab5Adapter$3 request;

	static {
		fixHelper.fixfunc(new int[] { 4002, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	MyOrderTab5Adapter$3$1(MyOrderTab5Adapter$3 request) {
		this.request = request;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		msg.what = MyOrderTab5Adapter.HTTP_SUCCESS1;
		msg.arg1 = request.position;
		MyOrderTab5Adapter.handlerOf(request.adapter).sendMessage(msg);
	}
}
