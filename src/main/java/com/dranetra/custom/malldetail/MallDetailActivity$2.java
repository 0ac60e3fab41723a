/*
 * Opens the 3D try-on screen for the product, passing its kbid from mData, which is null until the
 * detail has loaded.
 */
package com.dranetra.custom.malldetail;

import android.content.Intent;
import android.view.View;

import com.dranetra.custom.tab1.d3trycloth.true3d.D3TryClothTrueActivity;

class MallDetailActivity$2 implements View.OnClickListener {
    final MallDetailActivity activity;

    MallDetailActivity$2(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, D3TryClothTrueActivity.class).putExtra("kbid", activity.mData.getKbid());
        this.activity.startActivity(intent);
    }
}
