package com.dranetra.custom.tab4.demand;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.http.HttpRequest;

/**
 * Keeps the requested status next to the activity for use by the result callbacks.
 */
class StatusChangeRequest extends HttpRequest {
	private final DemandDetailActivity activity;
	private final String status;

	StatusChangeRequest(DemandDetailActivity activity, RequestParams params,
			String status) {
		super(params);
		this.activity = activity;
		this.status = status;
	}

	@Override
	public void handleResponse(String response) {
		// Both callbacks go through runOnUiThread before touching the activity, so they may be
		// invoked from any thread.
		activity.runOnUiThread(new Runnable() {
			static {
				fixHelper.fixfunc(new int[]{1381, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public native void run();
		});
	}

	@Override
	public void handleError(String error) {
		activity.runOnUiThread(new Runnable() {
			static {
				fixHelper.fixfunc(new int[]{1414, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public native void run();
		});
	}
}
