/*
 * Opens the full evaluation list for the loaded product, passing its id, completed-trade count and
 * evaluation count. It reads mData, which stays null until a detail reply of type "1" has been
 * parsed.
 */
package com.dranetra.custom.malldetail;

import android.content.Intent;
import android.view.View;

import com.dranetra.custom.malldetail.evaluate.EvaluateDetailActivity;

class MallDetailActivity$13 implements View.OnClickListener {
    final MallDetailActivity activity;

    MallDetailActivity$13(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, EvaluateDetailActivity.class);
        intent.putExtra("product_id", activity.mData.getProduct_id());
        intent.putExtra("transaction_complete_times", activity.mData.getTransaction_complete_times());
        intent.putExtra("evaluate_number", activity.mData.getEvaluate_number());
        this.activity.startActivity(intent);
    }
}
