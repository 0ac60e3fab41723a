/*
 * Opens the IM kit's chat screen with a fixed service contact and puts the shown demand into the
 * intent, so the chat starts from this demand's detail.
 */
package com.dranetra.custom.tab4.demand;

import android.content.Intent;
import android.view.View;

import com.alibaba.mobileim.conversation.EServiceContact;
import com.dranetra.custom.KubuApplication;

class ChatClickListener implements View.OnClickListener {
	private final DemandDetailActivity activity;

	ChatClickListener(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		EServiceContact contact = new EServiceContact("示例商店example", 0);
		Intent intent = KubuApplication.getInstance().mIMKit
				.getChattingActivityIntent(contact);
		intent.putExtra("from", "demand");
		// mData is read at click time, so it carries any status that goChangeStatus has already
		// set on it.
		intent.putExtra("demand_bean", activity.mData);
		activity.startActivity(intent);
	}
}
