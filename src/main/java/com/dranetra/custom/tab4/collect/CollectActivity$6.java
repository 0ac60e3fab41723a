/*
 * Receives the reply to the removal request started by CollectActivity.updata and turns it into
 * DELETE_COLLECT_SUCCESS or DELETE_COLLECT_FAIL on the activity's handler. Both callbacks switch
 * to the UI thread first and then post the message, so CollectHandler handles it on the main
 * looper.
 */
package com.dranetra.custom.tab4.collect;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

class CollectActivity$6 extends HttpRequest {
    final CollectActivity activity;

    CollectActivity$6(CollectActivity collectActivity, RequestParams params) {
        super(params);
        this.activity = collectActivity;
    }

    @Override
    public void handleResponse(String content) {
        this.activity.runOnUiThread(new Runnable() {
            static {
                fixHelper.fixfunc(new int[]{3792, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void run() {
                // the reply's "type" tells whether the favourites were deleted
                boolean deleted = false;
                try {
                    // Only a JSON object whose "type" string is exactly "1" counts as success; a
                    // missing key or any other value, such as {"type":"0"}, is reported as a
                    // failure.
                    deleted = "1".equals(new JSONObject(content).optString("type"));
                } catch (JSONException e) {
                    // Text that does not parse leaves deleted false, so it is reported as a
                    // failure instead of being thrown.
                    e.printStackTrace();
                }
                activity.ttsHandler.sendEmptyMessage(deleted ? CollectActivity.DELETE_COLLECT_SUCCESS : CollectActivity.DELETE_COLLECT_FAIL);
            }
        });
    }

    @Override
    public void handleError(String failMsg) {
        this.activity.runOnUiThread(new Runnable() {
            static {
                fixHelper.fixfunc(new int[]{4391, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void run() {
                // A request error is reported the same way as a refused removal, and failMsg is
                // not used.
                activity.ttsHandler.sendEmptyMessage(CollectActivity.DELETE_COLLECT_FAIL);
            }
        });
    }
}
