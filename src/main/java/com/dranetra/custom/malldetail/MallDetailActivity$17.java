/*
 * Delivers the add-to-collection request's outcome to the screen's handler, judging the reply
 * here. Only JSON whose type field is "1" becomes code 105; any other type or unparsable text
 * becomes 106. For 105 the handler shows a success toast, switches the icon and label to the
 * collected look and sets isCollect. For 106 it shows a failure toast.
 */
package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both outcomes are posted with runOnUiThread, so the run bodies execute on the main thread
 * whatever thread HttpRequest calls back on.
 */
class MallDetailActivity$17 extends HttpRequest {
    final MallDetailActivity activity;

    MallDetailActivity$17(MallDetailActivity activity, RequestParams params) {
        super(params);
        this.activity = activity;
    }

    /**
     * A transport error sends 106 with the error text as obj, which leads to the same failure
     * toast as a rejected reply.
     */
    @Override
    public void handleError(String error) {
        activity.runOnUiThread(new Runnable() {
            static {
                fixHelper.fixfunc(new int[]{2421, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void run() {
                // PRODUCT_Collect_FAIL
                Message.obtain(MallDetailActivity.handlerOf(activity), 106, error).sendToTarget();
            }
        });
    }

    @Override
    public void handleResponse(String response) {
        activity.runOnUiThread(new Runnable() {
            static {
                fixHelper.fixfunc(new int[]{1696, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void run() {
                // PRODUCT_Collect_SUCCESS on a reply of type "1", else PRODUCT_Collect_FAIL
                int what = 106;
                // Example: {"type":"1"} gives 105. {"type":"2"}, a reply with no type, or a parse
                // failure leaves 106.
                try {
                    if (new JSONObject(response).optString("type").equals("1")) {
                        what = 105;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Message.obtain(MallDetailActivity.handlerOf(activity), what).sendToTarget();
            }
        });
    }
}
