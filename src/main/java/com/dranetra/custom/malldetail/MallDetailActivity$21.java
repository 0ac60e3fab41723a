/*
 * Add-to-cart button: marks the request as "cart" and opens the purchase sheet, which productCart
 * builds in cart mode.
 */
package com.dranetra.custom.malldetail;

import android.view.View;

class MallDetailActivity$21 implements View.OnClickListener {
    final MallDetailActivity activity;

    MallDetailActivity$21(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.what = "cart";
        activity.productCart();
    }
}
