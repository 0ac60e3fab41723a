/*
 * HTTP request for one remind-to-ship call, bound to the adapter and to the row it was started
 * from. Both outcomes are moved onto the UI thread through the activity's runOnUiThread, and the
 * posted runnables turn them into handler messages, so this class never touches the list or the
 * views itself.
 */
package com.dranetra.custom.tab4.order.tab2;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.http.HttpRequest;

class MyOrderTab2Adapter$4 extends HttpRequest {
    final MyOrderTab2Adapter  adapter;
    final int position;
    
    static {
        fixHelper.fixfunc(new int[]{2121, 2122});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    MyOrderTab2Adapter$4( MyOrderTab2Adapter  obj ,RequestParams params,int position) {
        super(params);
        adapter = obj;
        this.position = position;
    }
    
    @Override
    public void handleResponse(String result) {
        MyOrderTab2Adapter.activityOf(adapter).runOnUiThread(new MyOrderTab2Adapter$4$1(this, result));
    }
    
    @Override
    public void handleError(String e) {
        MyOrderTab2Adapter.activityOf(adapter).runOnUiThread(new MyOrderTab2Adapter$4$2(this));
    }
}
