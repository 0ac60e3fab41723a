/*
 * Click listener for the loading tip that retries the query unless the tip already shows the
 * in-progress text, so a tap during a running first-page load does not start a second one.
 */
package com.dranetra.custom.malldetail.evaluate;

import android.view.View;

class EvaluateDetailActivity$2 implements View.OnClickListener {

    final EvaluateDetailActivity activity;

    EvaluateDetailActivity$2(EvaluateDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.mDataLoadingTip.getText().equals("数据加载中")) {
            activity.queryData();
        }
    }
}
