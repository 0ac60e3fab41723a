/*
 * Each click builds a new dialog. Yes closes it and calls goChangeStatus with "3"; on success
 * ttsHandler returns data_return 4 with the demand and finishes the detail screen. No only closes
 * the dialog.
 */
package com.dranetra.custom.tab4.demand;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.view.NormalDialog;

/**
 * Shows the text of R.string.tip2 in a fresh dialog on every click; yes finds the provided
 * fabric not matching (status "3").
 */
class Tip2ClickListener implements View.OnClickListener {
	private final DemandDetailActivity activity;

	Tip2ClickListener(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Declared final so both anonymous listeners can close this same dialog.
		final NormalDialog dialog = new NormalDialog(activity);
		dialog.setMessage(activity.getString(R.string.tip2));
		dialog.setYesOnclickListener(new NormalDialog.onYesOnclickListener() {
			static {
				fixHelper.fixfunc(new int[]{2566, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void onYesClick() {
				// Closed first so that only the progress dialog from goChangeStatus stays on
				// screen.
				dialog.dismiss();
				activity.goChangeStatus(DemandDetailActivity.FROM_3_BUXIANGFU);
			}
		});
		dialog.setNoOnclickListener(new NormalDialog.onNoOnclickListener() {
			static {
				fixHelper.fixfunc(new int[]{3067, 1});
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
