/*
 * HTTP request for a demand status change that turns the server's answer into a ttsHandler message
 * on the UI thread. A JSON reply whose type is "1" becomes USER_DEMAND1_SUCCESS carrying the
 * status that was sent. Any other reply, a reply that cannot be parsed, or a request error becomes
 * USER_DEMAND1_FAIL.
 */
package com.dranetra.custom.tab4.demand;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.http.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class StatusChangeRequest extends HttpRequest {
	private final DemandDetailActivity activity;
	/**
	 * The status that was sent, handed back in the success message so the handler knows which
	 * result to return.
	 */
	private final String status;

	StatusChangeRequest(DemandDetailActivity activity, RequestParams params,
			String status) {
		super(params);
		this.activity = activity;
		this.status = status;
	}

	@Override
	public void handleResponse(String response) {
		activity.runOnUiThread(new Runnable() {
			static {
				fixHelper.fixfunc(new int[]{1381, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			/**
			 * A reply of type "1" means the status changed: the handler gets it as USER_DEMAND1_SUCCESS.
			 */
			@Override
			public void run() {
				try {
					// optString gives "" for a missing type, so such a reply counts as a failure;
					// e.g. {"type":"1"} succeeds and {"type":"0"} fails.
					if ("1".equals(new JSONObject(response).optString("type"))) {
						Message msg = new Message();
						msg.what = DemandDetailActivity.USER_DEMAND1_SUCCESS;
						msg.obj = status;
						activity.ttsHandler.sendMessage(msg);
						// Returning here skips the failure message below; a JSONException falls
						// through to that message.
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				activity.ttsHandler.sendEmptyMessage(DemandDetailActivity.USER_DEMAND1_FAIL);
			}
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
			public void run() {
				activity.ttsHandler.sendEmptyMessage(DemandDetailActivity.USER_DEMAND1_FAIL);
			}
		});
	}
}
