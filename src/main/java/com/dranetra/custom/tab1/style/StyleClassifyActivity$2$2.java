/*
 * Runnable that reports a failed style query. run sends an empty FAIL message to
 * StyleClassifyActivity's ClassifyHandler, which ends the refresh, dismisses the dialog, shows a
 * toast and marks the loading tip as failed.
 */
package com.dranetra.custom.tab1.style;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class StyleClassifyActivity$2$2 implements Runnable {
    final StyleClassifyActivity$2 handler;
    final String response;

    static {
        fixHelper.fixfunc(new int[]{3530, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    StyleClassifyActivity$2$2(StyleClassifyActivity$2 request, String response) {
        handler = request;
        this.response = response;
    }

    @Override
    public void run() {
        handler.activity.ttsHandler.sendEmptyMessage(StyleClassifyActivity.FAIL);
    }
}
