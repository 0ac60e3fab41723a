/*
 * Loads again when the loading tip is tapped, unless the tip's text equals the fixed string
 * compared below; on any other text it calls queryData.
 */
package com.dranetra.custom.tab4.collect;

import android.view.View;

class CollectActivity$4 implements View.OnClickListener {
    final CollectActivity activity;

    CollectActivity$4(CollectActivity collectActivity) {
        this.activity = collectActivity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.mDataLoadingTip.getText().equals("\u6570\u636e\u52a0\u8f7d\u4e2d")) {
            this.activity.queryData();
        }
    }
}
