/*
 * Request callback for the flash-sale section. Both outcomes are posted to the fragment's plain
 * handler, which then forwards a message to ttsHandler. The error text is dropped, and only the
 * failure code travels on.
 */
package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

class Tab1Fragment$10 extends HttpRequest {

	final Tab1Fragment fragment;

	static {
		fixHelper.fixfunc(new int[]{1160, 1161});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	Tab1Fragment$10(Tab1Fragment fragment, RequestParams params) {
		super(params);
		this.fragment = fragment;
	}

	@Override
	public void handleResponse(String response) {
		fragment.handler.post(new Tab1Fragment$10$1(this, response));
	}

	@Override
	public void handleError(String error) {
		fragment.handler.post(new Tab1Fragment$10$2(this));
	}
}
