package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

/**
 * HTTP request whose response and error callbacks reach back to the listener stored in val$a.
 */
class MallParameterDialog$1$1 extends HttpRequest {
    final MallParameterDialog$1 val$a;

    static {
        fixHelper.fixfunc(new int[]{4485, 4486});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MallParameterDialog$1$1(MallParameterDialog$1 listener, RequestParams param1) {
        super(param1);
        val$a = listener;
    }

    @Override
    public native void handleResponse(String responseValue);

    @Override
    public native void handleError(String ex);
}
