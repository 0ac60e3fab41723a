package com.dranetra.custom.tab4.order;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

/**
 * The order-list request of one tab; both answers go back to the UI thread.
 */
class MyOrderFragment$4 extends HttpRequest {
	final MyOrderFragment fragment;

	static {
		fixHelper.fixfunc(new int[]{2630, 2631});
		if (Build.VERSION.SDK_INT <= 0)
			Exists0.class.toString();
	}

	MyOrderFragment$4(MyOrderFragment fragment, RequestParams params) {
		super(params);
		this.fragment = fragment;
	}

	@Override
	public void handleResponse(String json) {
		if (fragment.getActivity() != null) {
			fragment.getActivity().runOnUiThread(new MyOrderFragment$4$1(this, json));
		}
	}

	@Override
	public void handleError(String json) {
		if (fragment.getActivity() != null) {
			fragment.getActivity().runOnUiThread(new MyOrderFragment$4$2(this, json));
		}
	}
}
