/*
 * Sends the card-list request built by queryData and routes the result back to the fragment. A
 * reply goes to $1$1 and an error goes to $1$2, each run on the activity's UI thread.
 */
package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

class CreditCardWithDrawFragment$1 extends HttpRequest {
	final CreditCardWithDrawFragment fragment;

	static {
		fixHelper.fixfunc(new int[] { 2955, 2956 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	CreditCardWithDrawFragment$1(CreditCardWithDrawFragment fragment, RequestParams params) {
		super(params);
		this.fragment = fragment;
	}

	@Override
	public void handleResponse(String response) {
		Activity activity = fragment.getActivity();
		// With no activity the fragment is detached, so the reply is dropped and nothing reaches
		// the handler.
		if (activity != null) {
			activity.runOnUiThread(new CreditCardWithDrawFragment$1$1(this, response));
		}
	}

	@Override
	public void handleError(String error) {
		Activity activity = fragment.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new CreditCardWithDrawFragment$1$2(this));
		}
	}
}
