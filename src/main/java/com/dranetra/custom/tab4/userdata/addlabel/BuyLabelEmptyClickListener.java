/*
 * Click handler attached to each label chip in BuyLabelActivity; its onClick does nothing.
 */
package com.dranetra.custom.tab4.userdata.addlabel;

import android.view.View;

class BuyLabelEmptyClickListener implements View.OnClickListener {
	final BuyLabelActivity activity;

	BuyLabelEmptyClickListener(BuyLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
