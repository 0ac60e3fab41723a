/*
 * Runs on the UI thread after the delete request fails. It sends the adapter's handler an
 * HTTP_FAIL1 message with the row position in arg1 and the error text in obj.
 */
package com.dranetra.custom.tab4.order.tab5;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

class MyOrderTab5Adapter$3$2 implements Runnable {
	final MyOrderTab5Adapter$3 request;
	final String response;

	static {
		fixHelper.fixfunc(new int[] { 2275, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	MyOrderTab5Adapter$3$2(MyOrderTab5Adapter$3 request, String response) {
		this.request = request;
		this.response = response;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		msg.what = MyOrderTab5Adapter.HTTP_FAIL1;
		msg.arg1 = request.position;
		// AdapterHandler shows a fixed toast for this code and does not read obj.
		msg.obj = response;
		MyOrderTab5Adapter.handlerOf(request.adapter).sendMessage(msg);
	}
}
