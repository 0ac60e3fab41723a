/*
 * Feeds the list's pull gestures into CollectActivity's paging. Pulling down restarts at page 1;
 * pulling up asks for the page that CollectHandler advanced to after the last non-empty reply.
 */
package com.dranetra.custom.tab4.collect;

import android.widget.ListView;

import com.dranetra.custom.mypulltorefresh.PullToRefreshBase;

class CollectActivity$5 implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CollectActivity activity;

    CollectActivity$5(CollectActivity collectActivity) {
        this.activity = collectActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.PAGE = 1;
        // Restores both pull directions, the same mode that editToFinish sets.
        this.activity.mListView.setMode(PullToRefreshBase.Mode.BOTH);
        this.activity.queryData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.queryData();
    }
}
