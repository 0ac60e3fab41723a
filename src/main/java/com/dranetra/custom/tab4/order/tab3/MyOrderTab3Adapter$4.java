/*
 * HTTP request for one confirm-receipt call, started by comfirmOrder. Both callbacks move to the
 * UI thread through the adapter's activity and post runnables that message TtsHandler. The success
 * runnable carries no response body, and the HTTP_SUCCESS1 case reads none.
 */
package com.dranetra.custom.tab4.order.tab3;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.http.HttpRequest;

class MyOrderTab3Adapter$4 extends HttpRequest {
    
    final MyOrderTab3Adapter  adapter;
    final int position;
    
    static {
        fixHelper.fixfunc(new int[]{4940, 4941});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    MyOrderTab3Adapter$4( MyOrderTab3Adapter  obj ,RequestParams params ,int position) {
        super(params);
        adapter = obj;
        this.position = position;
    }
    
    @Override
    public void handleResponse(String result) {
        MyOrderTab3Adapter.contextOf(adapter).runOnUiThread(new MyOrderTab3Adapter$4$1(this));
    }
    
    @Override
    public void handleError(String e) {
        MyOrderTab3Adapter.contextOf(adapter).runOnUiThread(new MyOrderTab3Adapter$4$2(this, e));
    }
    
}
