/*
 * Retry tap on the loading tip. While the tip shows the loading text set by queryPidProduct, taps
 * are ignored, so no second request starts.
 */
package com.dranetra.custom.malldetail;

import android.view.View;

class MallDetailActivity$20 implements View.OnClickListener {
    final MallDetailActivity activity;

    MallDetailActivity$20(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.mDataLoadingTip.getText().equals("数据加载中"))
            activity.queryPidProduct();
    }
}
