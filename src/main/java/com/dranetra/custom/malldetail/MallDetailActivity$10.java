/*
 * Cart button: opens the main screen with a "from" extra of "malldetail" that names this screen as
 * the origin.
 */
package com.dranetra.custom.malldetail;

import android.content.Intent;
import android.view.View;

import com.dranetra.custom.main.MainActivity;

class MallDetailActivity$10 implements View.OnClickListener {
    final MallDetailActivity activity;

    MallDetailActivity$10(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, MainActivity.class);
        intent.putExtra("from", "malldetail");
        this.activity.startActivity(intent);
    }
}
