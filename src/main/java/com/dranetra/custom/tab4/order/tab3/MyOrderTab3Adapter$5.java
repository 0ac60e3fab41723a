/*
 * HTTP request for the order query behind the view-logistics button, started by query. Each
 * callback moves to the UI thread through the adapter's activity and posts a runnable that turns
 * the outcome into a SUCCESS or FAIL message, so the JSON handling happens in TtsHandler.
 */
package com.dranetra.custom.tab4.order.tab3;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.http.HttpRequest;

class MyOrderTab3Adapter$5 extends HttpRequest {
    
    final MyOrderTab3Adapter  adapter;
    final int position;
    
    static {
        fixHelper.fixfunc(new int[]{4910, 4911});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    MyOrderTab3Adapter$5( MyOrderTab3Adapter  obj ,RequestParams params ,int position) {
        super(params);
        adapter = obj;
        this.position = position;
    }
    
    @Override
    public void handleResponse(String result) {
        MyOrderTab3Adapter.contextOf(adapter).runOnUiThread(new MyOrderTab3Adapter$5$1(this, result));
    }
    
    @Override
    public void handleError(String e) {
        MyOrderTab3Adapter.contextOf(adapter).runOnUiThread(new MyOrderTab3Adapter$5$2(this, e));
    }
}
