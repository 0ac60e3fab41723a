/*
 * Collect button: addCollectProduct checks login and loaded data, then adds or removes the product
 * according to isCollect.
 */
package com.dranetra.custom.malldetail;

import android.view.View;

class MallDetailActivity$3 implements View.OnClickListener {
    final MallDetailActivity activity;

    MallDetailActivity$3(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.addCollectProduct();
    }
}
