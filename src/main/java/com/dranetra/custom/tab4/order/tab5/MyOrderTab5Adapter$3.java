/*
 * Delete-order HTTP request bound to one adapter and one row position. Both outcomes are posted to
 * the adapter's activity UI thread, where a Runnable turns them into an AdapterHandler message, so
 * list changes and dialog dismissal happen on the main thread.
 */
package com.dranetra.custom.tab4.order.tab5;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

class MyOrderTab5Adapter$3 extends HttpRequest {
	final MyOrderTab5Adapter adapter;
	final int position;

	static {
		fixHelper.fixfunc(new int[] { 2733, 2734 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	MyOrderTab5Adapter$3(MyOrderTab5Adapter adapter, RequestParams params, int i) {
		super(params);
		this.adapter = adapter;
		position = i;
	}

	@Override
	public void handleResponse(String response) {
		// The response body is not parsed; any reply that reaches handleResponse counts as a
		// successful delete.
		MyOrderTab5Adapter.contextOf(adapter).runOnUiThread(new MyOrderTab5Adapter$3$1(this));
	}

	@Override
	public void handleError(String error) {
		MyOrderTab5Adapter.contextOf(adapter).runOnUiThread(new MyOrderTab5Adapter$3$2(this, error));
	}
}
