/*
 * Pull-to-refresh listener for the evaluation list: a pull-down resets PAGE to 1, restores both
 * pull directions and reloads, so the next result replaces the list, while a pull-up fetches
 * whatever page number the activity currently holds.
 */
package com.dranetra.custom.malldetail.evaluate;

import android.widget.ListView;

import com.dranetra.custom.mypulltorefresh.PullToRefreshBase;

class EvaluateDetailActivity$1 implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final EvaluateDetailActivity activity;

    EvaluateDetailActivity$1(EvaluateDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        activity.PAGE = 1;
        activity.mListView.setMode(PullToRefreshBase.Mode.BOTH);
        activity.queryData();
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        activity.queryData();
    }
}
