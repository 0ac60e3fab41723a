package com.dranetra.custom.tab2;

import android.os.Handler;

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
        // new Handler() binds to the Looper of whichever thread calls this. handleError works the
        // same way, so that thread must have a Looper.
        new Handler().post(new FenleiTab1$3$1(this, text));

    }

    @Override
    public void handleError(String text) {
        new Handler().post(new FenleiTab1$3$2(this, text));
    }
}
