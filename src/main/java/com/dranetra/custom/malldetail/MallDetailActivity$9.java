/*
 * Back button in the top bar: closes this screen.
 */
package com.dranetra.custom.malldetail;

import android.view.View;

class MallDetailActivity$9 implements View.OnClickListener {
    final MallDetailActivity activity;

    MallDetailActivity$9(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
