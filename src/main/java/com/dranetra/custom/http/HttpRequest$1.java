package com.dranetra.custom.http;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class HttpRequest$1 extends Thread {
    final HttpRequest request;

    static {
        fixHelper.fixfunc(new int[]{2740, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    HttpRequest$1(HttpRequest request2) {
        super();
        this.request = request2;
    }

    @Override
    public native void run();
}
