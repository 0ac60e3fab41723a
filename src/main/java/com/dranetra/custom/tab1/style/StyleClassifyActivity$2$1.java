/*
 * Runnable that carries a successful response body to StyleClassifyActivity. run wraps the string
 * in a SUCCESS message and sends it to the activity's ClassifyHandler, which parses it on the
 * thread that owns that handler.
 */
package com.dranetra.custom.tab1.style;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

class StyleClassifyActivity$2$1 implements Runnable {
    final StyleClassifyActivity$2 handler;
    final String response;

    static {
        fixHelper.fixfunc(new int[]{3505, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    StyleClassifyActivity$2$1(StyleClassifyActivity$2 request, String response) {
        handler = request;
        this.response = response;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = StyleClassifyActivity.SUCCESS;
        msg.obj = response;
        handler.activity.ttsHandler.sendMessage(msg);
    }
}
