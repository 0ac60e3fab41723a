package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

/**
 * HTTP request whose response and error callbacks reach back to the listener that made it.
 */
class MallParameterDialog$1$1 extends HttpRequest {
    final MallParameterDialog$1 listener;

    static {
        fixHelper.fixfunc(new int[]{4485, 4486});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MallParameterDialog$1$1(MallParameterDialog$1 listener, RequestParams param1) {
        super(param1);
        this.listener = listener;
    }

    @Override
    public void handleResponse(String responseValue) {
        // PRODUCT_Collect_SUCCESS: the handler reads the reply's type
        listener.dialog.ttsHandler.obtainMessage(101, responseValue).sendToTarget();
    }

    @Override
    public void handleError(String ex) {
        // PRODUCT_Collect_SUCCESS1
        listener.dialog.ttsHandler.obtainMessage(102, ex).sendToTarget();
    }
}
