/*
 * Save-button handler for BuyLabelActivity: it puts the field text under "data_return", sets
 * RESULT_OK and finishes, the same result the send key gives.
 */
package com.dranetra.custom.tab4.userdata.addlabel;

import android.content.Intent;
import android.view.View;

class BuyLabelSaveClickListener implements View.OnClickListener {
	final BuyLabelActivity activity;

	BuyLabelSaveClickListener(BuyLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("data_return", activity.edit_temp.getText().toString());
		activity.setResult(BuyLabelActivity.RESULT_OK, intent);
		activity.finish();
	}
}
