/*
 * Help screen with two entries: one opens FeedBackActivity, and the other asks in a NormalDialog
 * whether to call the number in R.string.phone_number. A yes opens the dialer with that number,
 * and a no only closes the dialog.
 */
package com.dranetra.custom.tab4.help;

import a.does.not.Exists0;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.view.NormalDialog;

public class HelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab4_help_helpandfeedback);
		initView();
		InitActionBar("帮助反馈");
	}

	private void initView() {
		findViewById(R.id.tab4_help_feedback).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(HelpActivity.this,
								FeedBackActivity.class));
					}
				});
		findViewById(R.id.tab4_help_phone).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final NormalDialog dialog = new NormalDialog(
								HelpActivity.this);
						// The number is read from resources both here and in the dial intent, so
						// the dialog shows the same number the dialer receives.
						dialog.setMessage("您确认拨打：\n"
								+ getString(R.string.phone_number));
						dialog.setYesOnclickListener(new NormalDialog.onYesOnclickListener() {
							// binds the hot-fixed native method
							static {
								fixHelper.fixfunc(new int[]{1503, 1});
								if (Build.VERSION.SDK_INT <= 0) {
									Exists0.class.toString();
								}
							}

							@Override
							public void onYesClick() {
								dialog.dismiss();
								// ACTION_DIAL only puts the number into the dialer, and the user
								// still places the call, so the app needs no call permission for
								// this.
								startActivity(new Intent(Intent.ACTION_DIAL, Uri
										.parse("tel:" + getString(R.string.phone_number))));
							}
						});
						dialog.setNoOnclickListener(new NormalDialog.onNoOnclickListener() {
							static {
								fixHelper.fixfunc(new int[]{2568, 1});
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
				});
	}
}
