/*
 * Shows the user's verified identity as a masked ID number and a name. If the stored user record
 * does not mark a pay password as set, it walks the user through setting one: enter a code, enter
 * it again, and send it to the server only when both match. The server's answer goes to ttsHandler
 * on the UI thread. On success the handler marks the local user record with "1" and saves it; on
 * failure it restarts the entry. The info line opens a notice dialog whose button only closes it.
 */
package com.dranetra.custom.tab4.purse.in.setting.security;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.tab4.purse.paycode.PayCodeDialog;
import com.dranetra.custom.view.OKDialog;

import java.lang.ref.SoftReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置支付密码
 * 
 */
public class IdVerifySuccessActivity extends BaseActivity {

	/**
	 * Message codes for ttsHandler. The request's Runnable starts with HTTP_FAIL1 and switches to
	 * HTTP_SUCCESS1 only when the response's "type" is "1".
	 */
	private static final int HTTP_SUCCESS1 = 103;
	private static final int HTTP_FAIL1 = 104;

	/**
	 * Created together with the activity; handlerOf hands it to other code in the same package.
	 */
	private IdVerifySuccessHandler ttsHandler = new IdVerifySuccessHandler(this);

	static IdVerifySuccessHandler handlerOf(IdVerifySuccessActivity activity) {
		return activity.ttsHandler;
	}

	static class IdVerifySuccessHandler extends Handler {
		/**
		 * Soft reference, so a queued message does not keep the activity alive; once it is
		 * cleared, handleMessage drops the message.
		 */
		SoftReference<IdVerifySuccessActivity> activityRef;

		IdVerifySuccessHandler(IdVerifySuccessActivity activity) {
			activityRef = new SoftReference<IdVerifySuccessActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			IdVerifySuccessActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			switch (msg.what) {
			case HTTP_SUCCESS1:
				activity.Toast("设置支付密码成功");
				UserBean CurrentUser = UserBean.getCurrentUser(activity);
				// Storing "1" locally makes initIsSetPayCode skip the dialogs on the next visit
				// without asking the server again.
				CurrentUser.setIs_set_pay_password("1");
				CurrentUser.setUserData(activity);
				activity.finish();
				break;
			case HTTP_FAIL1:
				activity.Toast("设置支付密码失败，请重试");
				// Failure restarts from the first entry, so the user types both codes again.
				activity.setPayPasswordOne();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab4_purse_setting_idverify_success);
		InitActionBar("实名认证");
		initView();
		initEvent();
		initIsSetPayCode();
	}

	private void initEvent() {
		findViewById(R.id.tab4_purse_setting_idverify_message)
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						OKDialog dialog = new OKDialog(
								IdVerifySuccessActivity.this);
						dialog.getWindow().setBackgroundDrawableResource(
								R.drawable.shadow);
						dialog.setMessage("为了您的账户安全，身份信息一旦绑定不可修改");
						dialog.setYesOnclickListener(new OKDialog.onYesOnclickListener() {
							static {
								fixHelper.fixfunc(new int[] { 1382, 1 });
								if (Build.VERSION.SDK_INT <= 0) {
									Exists0.class.toString();
								}
							}

							@Override
							public void onYesClick() {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				});
	}

	/**
	 * The mask keeps characters 0–2 and 14–17 of the ID number; for an 18-character number that is
	 * the first three and the last four. getIdcard() must hold at least 18 characters, or
	 * substring throws.
	 */
	private void initView() {
		UserBean CurrentUser = UserBean.getCurrentUser(this);
		((TextView) findViewById(R.id.tab4_purse_setting_idverify_idcard))
				.setText(CurrentUser.getIdcard().substring(0, 3) + "*** **** **** "
						+ CurrentUser.getIdcard().substring(14, 18));
		((TextView) findViewById(R.id.tab4_purse_setting_idverify_name))
				.setText(CurrentUser.getIdentity_verify_name());
	}

	/**
	 * Only a stored value of exactly "1" counts as set; any other value, including "", opens the
	 * first entry dialog as soon as onCreate runs.
	 */
	private void initIsSetPayCode() {
		if (!UserBean.getCurrentUser(this).getIs_set_pay_password()
				.equals("1")) {
			setPayPasswordOne();
		}
	}

	/**
	 * First entry: the dialog's digits are appended in list order, e.g. [1,2,3,4,5,6] gives
	 * "123456", and passed to verifyAgain.
	 */
	private void setPayPasswordOne() {
		final PayCodeDialog dialog = new PayCodeDialog(this);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.shadow);
		dialog.setYesOnclickListener(new PayCodeDialog.onYesOnclickListener() {
			@Override
			public void onYesClick(List<Integer> money_Pass) {
				dialog.dismiss();
				String message = "";
				for (int i = 0; i < money_Pass.size(); i++) {
					message += String.valueOf(money_Pass.get(i));
				}
				verifyAgain(message);
			}
		});
		dialog.show();
	}

	/**
	 * firstCode is compared as a string with the second entry, and only equal strings reach the
	 * server.
	 */
	private void verifyAgain(final String firstCode) {
		Toast("请再次输入");

		final PayCodeDialog dialog = new PayCodeDialog(this);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.shadow);
		dialog.setYesOnclickListener(new PayCodeDialog.onYesOnclickListener() {
			@Override
			public void onYesClick(List<Integer> money_Pass) {
				dialog.dismiss();
				String message = "";
				for (int i = 0; i < money_Pass.size(); i++) {
					message += String.valueOf(money_Pass.get(i));
				}
				if (firstCode.equals(message)) {
					httpSetPayPassword(message);
				} else {
					Toast("两次密码输入不一致，请重试");
					// A mismatch drops firstCode and starts over with a fresh first-entry dialog.
					setPayPasswordOne();
				}
			}
		});
		dialog.show();
	}

	/**
	 * Sends the code with the user's uid and stored password. Both callbacks move to the UI thread
	 * and report only through ttsHandler.
	 */
	private void httpSetPayPassword(String password) {
		UserBean CurrentUser = UserBean.getCurrentUser(this);
		RequestParams params = ApiRequestFactory.payPurseRecord(password,
				CurrentUser.getUid(), CurrentUser.getPassword());
		new HttpRequest(params) {
			@Override
			public void handleResponse(String response) {
				runOnUiThread(new Runnable() {
					static {
						fixHelper.fixfunc(new int[] { 1588, 1 });
						if (Build.VERSION.SDK_INT <= 0) {
							Exists0.class.toString();
						}
					}

					@Override
					public void run() {
						// Starts as a failure; the response rides along as obj, but handleMessage
						// reads only what.
						Message message = ttsHandler.obtainMessage(HTTP_FAIL1, response);
						try {
							if (new JSONObject(response).getString("type").equals("1")) {
								message.what = HTTP_SUCCESS1;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ttsHandler.sendMessage(message);
					}
				});
			}

			@Override
			public void handleError(String msg) {
				runOnUiThread(new Runnable() {
					static {
						fixHelper.fixfunc(new int[] { 1521, 1 });
						if (Build.VERSION.SDK_INT <= 0) {
							Exists0.class.toString();
						}
					}

					@Override
					public void run() {
						// A network error ends the same way as a rejected response.
						ttsHandler.sendEmptyMessage(HTTP_FAIL1);
					}
				});
			}
		}.execute();
	}
}
