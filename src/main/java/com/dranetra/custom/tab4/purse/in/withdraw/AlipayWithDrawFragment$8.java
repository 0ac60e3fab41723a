/*
 * Withdrawal request, started by httpDoPost. Each callback checks that the fragment still has an
 * activity and then posts to its UI thread: $8$1 with the response, or $8$2 on error. With no
 * activity, the result is dropped and no toast appears.
 */
package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

class AlipayWithDrawFragment$8 extends HttpRequest {
	final AlipayWithDrawFragment fragment;

	static {
		fixHelper.fixfunc(new int[] { 3940, 3941 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	AlipayWithDrawFragment$8(AlipayWithDrawFragment fragment,
			RequestParams params) {
		super(params);
		this.fragment = fragment;
	}

	@Override
	public void handleResponse(String response) {
		Activity activity = fragment.getActivity();
		// getActivity is null after detaching; posting through it is then impossible, so nothing
		// runs.
		if (activity != null) {
			activity.runOnUiThread(new AlipayWithDrawFragment$8$1(this, response));
		}
	}

	@Override
	public void handleError(String errorCode) {
		// errorCode is not passed on; the handler shows the same fixed toast for any error.
		Activity activity = fragment.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new AlipayWithDrawFragment$8$2(this));
		}
	}
}
