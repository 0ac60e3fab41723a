/*
 * A pull-to-refresh reloads the product detail; the spinner stops when the handler receives the
 * request's success or failure message.
 */
package com.dranetra.custom.malldetail;

import android.widget.ScrollView;

import com.dranetra.custom.mypulltorefresh.PullToRefreshBase;

class MallDetailActivity$19 implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final MallDetailActivity activity;

    MallDetailActivity$19(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.queryPidProduct();
    }
}
