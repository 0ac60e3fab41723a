/*
 * Request callback for FenleiTab2.queryData that hands each outcome to the activity's UI thread as
 * a runnable messaging TabHandler; runOnUiThread runs it at once if already on that thread,
 * otherwise posts it.
 */
package com.dranetra.custom.tab2;

import android.app.Activity;

import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

class FenleiTab2$3 extends HttpRequest {
    final FenleiTab2 tab;

    FenleiTab2$3(FenleiTab2 tab, RequestParams newParams) {
        super(newParams);
        this.tab = tab;
    }

    @Override
    public void handleResponse(final String text) {
        // With no attached activity there is no UI thread to hand off to, so the result is dropped
        // and the tip keeps its current text.
        Activity activity = tab.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new FenleiTab2$3$1(this, text));
    }

    @Override
    public void handleError(String text) {
        Activity activity = tab.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new FenleiTab2$3$2(this, text));

    }
}
