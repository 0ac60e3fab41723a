/*
 * Opens SubmitDemandActivity to edit the shown demand, passing mData under "content" and
 * "demanddetial" under "from".
 */
package com.dranetra.custom.tab4.demand;

import android.content.Intent;
import android.view.View;

class SubmitDemandClickListener implements View.OnClickListener {
	private final DemandDetailActivity activity;

	SubmitDemandClickListener(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SubmitDemandActivity.class);
		intent.putExtra("from", "demanddetial");
		intent.putExtra("content", activity.mData);
		activity.startActivity(intent);
	}
}
