/*
 * Receives the reply to the page request from CollectActivity.updata1 and passes it to
 * CollectHandler. A reply becomes QUERY_COLLECTID_SUCCESS carrying the raw text; an error becomes
 * QUER_COLLECTID_FAIL. Nothing is parsed here; handleResult parses the text on the main looper.
 */
package com.dranetra.custom.tab4.collect;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

class CollectActivity$8 extends HttpRequest {
    final CollectActivity activity;

    CollectActivity$8(CollectActivity collectActivity, RequestParams params) {
        super(params);
        this.activity = collectActivity;
    }

    @Override
    public void handleResponse(String content) {
        this.activity.runOnUiThread(new Runnable() {
            static {
                fixHelper.fixfunc(new int[]{2545, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void run() {
                Message msg = new Message();
                msg.what = CollectActivity.QUERY_COLLECTID_SUCCESS;
                // The text is passed on unparsed; handleResult casts msg.obj back to String.
                msg.obj = content;
                activity.ttsHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public void handleError(String failMsg) {
        this.activity.runOnUiThread(new Runnable() {
            static {
                fixHelper.fixfunc(new int[]{2416, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void run() {
                // failMsg is dropped; the handler shows its own failure text and toast.
                activity.ttsHandler.sendEmptyMessage(CollectActivity.QUER_COLLECTID_FAIL);
            }
        });
    }
}
