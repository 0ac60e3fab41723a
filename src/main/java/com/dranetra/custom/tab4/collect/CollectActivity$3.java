/*
 * Sends a tap on the action bar's left button to myFinish, so it acts like the back key.
 */
package com.dranetra.custom.tab4.collect;

import android.view.View;

class CollectActivity$3 implements View.OnClickListener {
    final CollectActivity activity;

    CollectActivity$3(CollectActivity collectActivity) {
        this.activity = collectActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.myFinish();
    }
}
