/*
 * HTTP request for one page of evaluations whose success and error callbacks each switch to the
 * activity's UI thread and post a message to the activity's ResultHandler. The response body or
 * the error string travels as the message object, and the codes 0x69 and 0x6a must stay equal to
 * the constants that ResultHandler switches on, or the message falls into its empty default case.
 */
package com.dranetra.custom.malldetail.evaluate;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

class EvaluateDetailActivity$3 extends HttpRequest {

    final EvaluateDetailActivity activity;

    EvaluateDetailActivity$3(EvaluateDetailActivity activity, RequestParams params) {
        super(params);
        this.activity=activity;
    }

    @Override
    public void handleResponse(String response) {
        // The message targets the activity's handler, so sendToTarget queues it on that handler's
        // looper and the response string is parsed later in handleMessage.
        activity.runOnUiThread(new Runnable() {
            static {
                fixHelper.fixfunc(new int[]{3628, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void run() {
                // QUERY_COLLECTID_SUCCESS
                Message.obtain(EvaluateDetailActivity.handlerOf(activity), 0x69, response).sendToTarget();
            }
        });
    }

    @Override
    public void handleError(String error) {
        // The error string goes out as the failure code; the handler then shows the retry text
        // only while PAGE is still 1, and shows a toast in every case.
        activity.runOnUiThread(new Runnable() {
            static {
                fixHelper.fixfunc(new int[]{3654, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void run() {
                // QUER_COLLECTID_FAIL
                Message.obtain(EvaluateDetailActivity.handlerOf(activity), 0x6a, error).sendToTarget();
            }
        });
    }
}
