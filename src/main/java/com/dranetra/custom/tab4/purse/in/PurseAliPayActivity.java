/*
 * Screen for binding an Alipay account to the current user. On create it fetches the saved
 * accounts; if the server returns one, it fills the number field and keeps that account's
 * alipay_id. The bind button then either saves the entered number directly or, when an id is held,
 * first removes the old account and saves only after the removal succeeds. Each HttpRequest
 * callback posts a message code to ActivityHandler on the UI thread. The handler parses the JSON
 * reply and then shows a toast or finishes the screen, and it drops messages once the activity
 * behind its SoftReference is gone.
 */
package com.dranetra.custom.tab4.purse.in;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.AlipayNumberBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.view.OKDialog;

import java.lang.ref.SoftReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurseAliPayActivity extends BaseActivity {

	/**
	 * Built with no Looper argument, so it is bound to the thread that constructs the activity,
	 * the main thread, and every result below is handled there.
	 */
	private ActivityHandler ttsHandler = new ActivityHandler(this);
	private static final int HTTP_SUCCESS = 101;
	private static final int HTTP_FAIL = 102;
	private static final int HTTP_CANCEL_BIND_SUCCESS = 103;
	private static final int HTTP_CANCEL_BIND_FAIL = 104;
	/**
	 * Codes 105 and 106 carry the result of saving the account in bindAlipayNumber.
	 */
	private static final int QUERY_ORDER_SUCCESS = 105;
	private static final int QUER_ORDER_FAIL = 106;
	
	private TextView mTxtUsername;
	private EditText mEdtAliPayNumber;
	/**
	 * Id of the account already on the server, set only by handleQueryResult; while it is non-null
	 * the bind button removes that account before saving, and it stays null if the query fails or
	 * returns no accounts.
	 */
	private String alipay_id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab4_purse_alipay);
		InitActionBar("绑定支付宝");
		initView();
		queryData();
	}

	private void initView() {
		mTxtUsername = (TextView) findViewById(R.id.tab4_purse_alipay_name);
		String identity_verify_name = UserBean.getCurrentUser(this).getIdentity_verify_name();
		// Only a verified identity name is shown; without one the field gets a hint asking the
		// user to contact customer service.
		if(identity_verify_name != null)
			mTxtUsername.setText(identity_verify_name);
		else
			mTxtUsername.setHint("请于客服联系");
		mEdtAliPayNumber = (EditText) findViewById(R.id.tab4_purse_alipay_number);
		findViewById(R.id.tab4_purse_alipay_bind).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mEdtAliPayNumber.getText().toString().equals("")) {
					PurseAliPayActivity.this.Toast("请填写支付宝账号");
					return;
				}
				// Replacing an account takes two requests in order: removal here, then
				// HTTP_CANCEL_BIND_SUCCESS makes the handler call bindAlipayNumber.
				if(alipay_id != null){
					cancelBindAlipayNumber();
				}else{
					bindAlipayNumber();
				}
			}
		});
		findViewById(R.id.tab4_purse_creditcard_add_name_message).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tells the user that identity details cannot be changed once bound; the empty
				// yes-listener adds no action of its own.
				OKDialog dialog = new OKDialog(PurseAliPayActivity.this);
				dialog.getWindow().setBackgroundDrawableResource(R.drawable.shadow);
				dialog.setMessage("为了您的账户安全，身份信息一旦绑定不可修改");
				dialog.setYesOnclickListener(new OKDialog.onYesOnclickListener() {
					
					@Override
					public void onYesClick() {
						
					}
				});
				dialog.show();
			}
		});
	}
	
	/** 
	 * 取消绑定支付宝
	 */
	private void cancelBindAlipayNumber() {
		UserBean bean = UserBean.getCurrentUser(this);
		RequestParams params = ApiRequestFactory.removeAlipayAccount(alipay_id,bean.getUid(), bean.getPassword());
		new HttpRequest(params) {
			
			@Override
			public void handleResponse(String response) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						ttsHandler.sendEmptyMessage(HTTP_CANCEL_BIND_SUCCESS);
					}
				});
			}
			
			@Override
			public void handleError(String error) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						ttsHandler.sendEmptyMessage(HTTP_CANCEL_BIND_FAIL);	
					}
				});
			}
		}.execute();
	}

	/**
	 * 绑定支付宝
	 */
	private void bindAlipayNumber() {
		String number = mEdtAliPayNumber.getText().toString();
		UserBean bean = UserBean.getCurrentUser(this);
		AlipayNumberBean alipaydata = new AlipayNumberBean();
		// The name sent is the text of the name view, which initView fills from the verified
		// identity name.
		alipaydata.setAlipay_name(mTxtUsername.getText().toString());
		alipaydata.setAlipay_number(number);
		RequestParams params = ApiRequestFactory.saveAlipayAccount(alipaydata, bean.getUid(), bean.getPassword());
		new HttpRequest(params) {
			
			@Override
			public void handleResponse(String response) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Message msg = Message.obtain();
						msg.what = QUERY_ORDER_SUCCESS;
						msg.obj = response;
						ttsHandler.sendMessage(msg);
					}
				});
			}
			
			@Override
			public void handleError(String error) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						ttsHandler.sendEmptyMessage(QUER_ORDER_FAIL);
					}
				});			
			}
		}.execute();
	}

	private void queryData() {
		UserBean bean = UserBean.getCurrentUser(this);
		RequestParams params = ApiRequestFactory.getAlipayAccounts(bean.getUid(), bean.getPassword());
		new HttpRequest(params) {
			
			@Override
			public void handleResponse(String response) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Message msg = Message.obtain();
						msg.what = HTTP_SUCCESS;
						msg.obj = response;
						ttsHandler.sendMessage(msg);
					}
				});
			}
			
			@Override
			public void handleError(String error) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						ttsHandler.sendEmptyMessage(HTTP_FAIL);	
					}
				});
			}
		}.execute();
	}		

	/**
	 * A static nested class holds no hidden reference to the activity; the SoftReference lets the
	 * activity be collected, after which handleMessage returns early.
	 */
	static class ActivityHandler extends Handler {
		SoftReference<PurseAliPayActivity> activityRef;

		ActivityHandler(PurseAliPayActivity activity) {
			activityRef = new SoftReference<PurseAliPayActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			PurseAliPayActivity activity = activityRef.get();
			if (activity == null)
				return;
			switch (msg.what) {
			case HTTP_SUCCESS:
				handleQueryResult(activity, msg.obj.toString());
				break;
			case HTTP_FAIL:
				activity.Toast("查询失败");
				break;
			case HTTP_CANCEL_BIND_SUCCESS:
				activity.bindAlipayNumber();
				break;
			case HTTP_CANCEL_BIND_FAIL:
				activity.Toast("取消绑定支付宝失败");
				break;
			case QUERY_ORDER_SUCCESS:
				handleBindResult(activity, msg.obj.toString());
				break;
			case QUER_ORDER_FAIL:
				activity.Toast("绑定失败");
				break;
			}
		}

		private void handleBindResult(PurseAliPayActivity activity, String content) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				// Type "1" toasts success and closes the screen, "2" toasts failure; any other
				// value, including a missing type (optString gives ""), does nothing, and
				// malformed JSON is only logged.
				String type = jsonObject.optString("type");
				if(type != null){
					if(type.equals("1")){
						activity.Toast("绑定成功");
						activity.finish();
					}else if(type.equals("2")){
						activity.Toast("绑定失败");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		private void handleQueryResult(PurseAliPayActivity activity, String content) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				String type = jsonObject.optString("type");
				if(type.equals("1")){ //处理成功
					// Only the first account in content is used. Example:
					// {"type":"1","content":[{"alipay_number":"x","alipay_id":"7"}]} puts x in the
					// field and sets alipay_id to "7"; an empty or missing array leaves both
					// untouched.
					JSONArray array = jsonObject.optJSONArray("content");
					if(array != null && array.length() != 0){
						JSONObject object = array.optJSONObject(0);
						String alipay_number = object.optString("alipay_number");
						activity.alipay_id = object.optString("alipay_id");
						activity.mEdtAliPayNumber.setText(alipay_number);
					}
				}else if(type.equals("2")){
					activity.Toast("查询失败");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
