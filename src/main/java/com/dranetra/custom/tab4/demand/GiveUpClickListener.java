/*
 * Each click builds a new confirmation dialog. Yes closes it and calls goChangeStatus with "2",
 * which shows the progress dialog and sends the update; on success the detail screen returns
 * data_return 1 and finishes. No only closes the dialog.
 */
package com.dranetra.custom.tab4.demand;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.view.NormalDialog;

/**
 * Asks the user to confirm giving up on this demand; yes sets its status "2".
 */
class GiveUpClickListener implements View.OnClickListener {
	private final DemandDetailActivity activity;

	GiveUpClickListener(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Declared final so both anonymous listeners can close this same dialog.
		final NormalDialog dialog = new NormalDialog(activity);
		dialog.setMessage("亲,确定不找了？");
		dialog.setYesOnclickListener(new NormalDialog.onYesOnclickListener() {
			static {
				fixHelper.fixfunc(new int[]{4846, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void onYesClick() {
				// Closed before goChangeStatus so that only the progress dialog stays on screen.
				dialog.dismiss();
				activity.goChangeStatus(DemandDetailActivity.FROM_2_DONOT_FIND);
			}
		});
		dialog.setNoOnclickListener(new NormalDialog.onNoOnclickListener() {
			static {
				fixHelper.fixfunc(new int[]{4807, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void onNoClick() {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
