package com.dranetra.custom.tab2;

import android.os.Handler;
import android.os.Looper;

import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

class FenleiTab1$3 extends HttpRequest {
    final FenleiTab1 tab;

    FenleiTab1$3(FenleiTab1 tab, RequestParams newParams) {
        super(newParams);
        this.tab = tab;
    }

    @Override
    public void handleResponse(final String text) {
        // This runs on the request's worker thread: post to the main Looper, where the handler
        // touches views. handleError does the same.
        new Handler(Looper.getMainLooper()).post(new FenleiTab1$3$1(this, text));

    }

    @Override
    public void handleError(String text) {
        new Handler(Looper.getMainLooper()).post(new FenleiTab1$3$2(this, text));
    }
}
