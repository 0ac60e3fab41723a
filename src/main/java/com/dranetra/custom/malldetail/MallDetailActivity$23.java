/*
 * Buy button: marks the request as "buy", so productCart opens the sheet in buy mode.
 */
package com.dranetra.custom.malldetail;

import android.view.View;

class MallDetailActivity$23 implements View.OnClickListener {
    final MallDetailActivity activity;

    MallDetailActivity$23(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.what = "buy";
        activity.productCart();
    }
}
