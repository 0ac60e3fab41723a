package com.dranetra.custom.tab5.sellbu;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

/**
 * Tied to the fragment given at construction. That fragment is held by a strong final reference
 * for as long as the request object lives.
 */
class XianhuoRequest extends HttpRequest {
    static {
        fixHelper.fixfunc(new int[]{3380, 3381});
        // SDK_INT is never <= 0, so this branch never runs
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    final XianhuoFragment fragment;

    XianhuoRequest(XianhuoFragment fragment, RequestParams params) {
        super(params);
        this.fragment = fragment;
    }

    /**
     * The reply goes to the fragment's handler, which fills the list on the main thread.
     */
    @Override
    public void handleResponse(String responseStr) {
        Message msg = fragment.ttsHandler.obtainMessage();
        msg.what = 105;
        msg.obj = responseStr;
        fragment.ttsHandler.sendMessage(msg);
    }

    /**
     * The list stays as it is.
     */
    @Override
    public void handleError(String errorMsg) {
    }

}
