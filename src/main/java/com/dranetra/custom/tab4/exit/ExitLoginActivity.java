/*
 * Shows the signed-in user's avatar, name, gender and phone, and signs the user out after a yes in
 * a confirm dialog. onCreate sets the layout and title, then looks up the views and fills them
 * from UserBean.getCurrentUser. Confirming the dialog first logs out of the chat kit held by
 * KubuApplication, then clears the stored user through UserBean and closes the screen. Saying no
 * only closes the dialog.
 */
package com.dranetra.custom.tab4.exit;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.mivefen.dranetra.R;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.util.BitmapLruCache;
import com.dranetra.custom.view.NormalDialog;

public class ExitLoginActivity extends BaseActivity {
	/**
	 * Filled from the current UserBean in initData; a text view whose value is null keeps the text
	 * it has in the layout.
	 */
	private ImageView mAvatar;
	private TextView mName;
	private TextView mGender;
	private TextView mPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab4_exit);
		InitActionBar("退出");
		// initView has to run before initData, because initData writes into the view fields that
		// initView looks up.
		initView();
		initData();
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		mAvatar = (ImageView) findViewById(R.id.tab4_exit_avator);
		mName = (TextView) findViewById(R.id.tab4_exit_name);
		mGender = (TextView) findViewById(R.id.tab4_exit_sex);
		mPhone = (TextView) findViewById(R.id.tab4_exit_phone);
		findViewById(R.id.tab4_exit_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NormalDialog dialog = new NormalDialog(
								ExitLoginActivity.this);
						dialog.getWindow().setBackgroundDrawableResource(
								R.drawable.shadow);
						dialog.setMessage("亲确定退出当前账号？");
						dialog.setYesOnclickListener(new NormalDialog.onYesOnclickListener() {
							// binds the hot-fixed native method
							static {
								fixHelper.fixfunc(new int[]{2903, 1});
								if (Build.VERSION.SDK_INT <= 0) {
									Exists0.class.toString();
								}
							}

							@Override
							public void onYesClick() {
								// The dialog is closed before finish() ends the activity, so its
								// window is not left attached to a finished screen.
								dialog.dismiss();
								// The chat session is ended first, then UserBean.logout and clean
								// drop the stored user. The chat logout callback leaves every
								// outcome empty, so the screen closes whatever the chat service
								// replies.
								loginOut_Sample();
								UserBean.logout(ExitLoginActivity.this);
								UserBean.clean();
								finish();
							}
						});
						dialog.setNoOnclickListener(new NormalDialog.onNoOnclickListener() {
							static {
								fixHelper.fixfunc(new int[]{2950, 1});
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

	private void initData() {
		UserBean user = UserBean.getCurrentUser(this);
		// Without a photo URL the launcher icon becomes the avatar background; otherwise a
		// BitmapLruCache is built with the view, the URL and the name avatar.jpg, and display() is
		// called on it.
		if (user.getPhoto_url() == null) {
			mAvatar.setBackgroundResource(R.drawable.ic_launcher);
		} else {
			// Runtime.maxMemory is in bytes and one eighth sizes the cache, so 256 MB gives
			// 33,554,432 bytes (32 MB).
			int maxMemory = (int) Runtime.getRuntime().maxMemory();
			int cacheSize = maxMemory / 8;
			BitmapLruCache cache = new BitmapLruCache(cacheSize, this, mAvatar,
					user.getPhoto_url(), "avatar.jpg");
			cache.display();
		}
		if (user.getName() != null) {
			mName.setText(user.getName());
		}
		if (user.getGender() != null) {
			mGender.setText(user.getGender());
		}
		if (user.getPhone() != null) {
			mPhone.setText(user.getPhone());
		}

	}

	public void loginOut_Sample() {
		// Returns without doing anything when the chat kit was never set up, so onYesClick still
		// logs the app user out.
		if (KubuApplication.getInstance().mIMKit == null) {
			return;
		}
		KubuApplication.getInstance().mIMKit.getLoginService()
				.logout(new IWxCallback() {

					@Override
					public void onSuccess(Object... arg0) {
					}

					@Override
					public void onProgress(int arg0) {

					}

					@Override
					public void onError(int arg0, String arg1) {
					}
				});
	}
}
