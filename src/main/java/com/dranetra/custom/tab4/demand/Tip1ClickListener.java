/*
 * Each click builds a new dialog. Yes closes it and calls goChangeStatus with "4"; on success
 * ttsHandler returns data_return 3 with the demand and finishes the detail screen. No only closes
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
 * Shows the text of R.string.tip1 in a fresh dialog on every click; yes confirms the provided
 * fabric (status "4").
 */
class Tip1ClickListener implements View.OnClickListener {
	private final DemandDetailActivity activity;

	Tip1ClickListener(DemandDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Declared final so both anonymous listeners can close this same dialog.
		final NormalDialog dialog = new NormalDialog(activity);
		dialog.setMessage(activity.getString(R.string.tip1));
		dialog.setYesOnclickListener(new NormalDialog.onYesOnclickListener() {
			static {
				fixHelper.fixfunc(new int[]{1938, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void onYesClick() {
				// Closed first so that only the progress dialog from goChangeStatus stays on
				// screen.
				dialog.dismiss();
				activity.goChangeStatus(DemandDetailActivity.FROM_4_YIQUEDING);
			}
		});
		dialog.setNoOnclickListener(new NormalDialog.onNoOnclickListener() {
			static {
				fixHelper.fixfunc(new int[]{1921, 1});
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
