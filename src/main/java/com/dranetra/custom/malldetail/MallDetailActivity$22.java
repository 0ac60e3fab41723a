/*
 * Choose button: like add-to-cart, it marks the request as "cart" before productCart opens the
 * sheet.
 */
package com.dranetra.custom.malldetail;

import android.view.View;

class MallDetailActivity$22 implements View.OnClickListener {
    final MallDetailActivity activity;

    MallDetailActivity$22(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.what = "cart";
        activity.productCart();
    }
}
