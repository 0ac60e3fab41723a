package com.dranetra.custom.tab1.style;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

/**
 * The styles request of StyleClassifyActivity: both answers go on the UI thread to its handler.
 */
class StyleClassifyActivity$2 extends HttpRequest {
    final StyleClassifyActivity activity;

    static {
        fixHelper.fixfunc(new int[]{923, 924});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    StyleClassifyActivity$2(StyleClassifyActivity activity, RequestParams params) {
        super(params);
        this.activity = activity;
    }

    @Override
    public void handleResponse(String response) {
        activity.runOnUiThread(new StyleClassifyActivity$2$1(this, response));
    }

    @Override
    public void handleError(String error) {
        activity.runOnUiThread(new StyleClassifyActivity$2$2(this, error));
    }
}
