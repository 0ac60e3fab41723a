package com.dranetra.custom.tab4.purse.in.creditcard;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.CreditCardBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;

import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for binding a bank card to the verified holder.
 */
public class AddCreditCardActivity extends BaseActivity {
	static final int HTTP_SUCCESS = 101;
	static final int HTTP_FAIL = 102;
	BindHandler ttsHandler = new BindHandler(this);
	private TextView mTxtUsername;
	EditText mEdtAliPayNumber;

	static {
		// Registers the native methods with fixHelper; the SDK check is never true
		fixHelper.fixfunc(new int[]{58, 59, 60, 61});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab4_purse_creditcard_add);
		InitActionBar("添加银行卡");
		initView();
	}

	private void initView() {
		// The holder is the verified name; only the number is typed.
		mTxtUsername = (TextView) findViewById(R.id.tab4_purse_creditcard_add_name);
		mTxtUsername.setText(UserBean.getCurrentUser(this).getIdentity_verify_name());
		mEdtAliPayNumber = (EditText) findViewById(R.id.tab4_purse_creditcard_add_number);
		findViewById(R.id.tab4_purse_creditcard_add_bind).setOnClickListener(new AddCreditCardActivity$1(this));
		findViewById(R.id.tab4_purse_creditcard_add_name_message).setOnClickListener(new AddCreditCardActivity$2(this));
	}

	/**
	 * Spaces are dropped; what is left must be 16 to 19 digits before it is sent.
	 */
	final void verifyCreditCard(String number) {
		number = number.replace(" ", "");
		if (!number.matches("\\d{16,19}")) {
			Toast("请输入正确的银行卡号");
		} else {
			httpPostCreditCard(number);
		}
	}

	private void httpPostCreditCard(String number) {
		CreditCardBean bean = new CreditCardBean();
		bean.setCredit_card_number(number);
		UserBean user = UserBean.getCurrentUser(this);
		RequestParams params = ApiRequestFactory.saveCreditCard(bean, user.getUid(), user.getPassword());
		dialog.show();
		new AddCreditCardActivity$3(this, params).execute();
	}
	

	/**
	 * Holds the activity through a SoftReference so a queued message does not keep it reachable.
	 * Messages that arrive after it is cleared are dropped.
	 */
	static class BindHandler extends Handler {

		SoftReference<AddCreditCardActivity> activityRef;

		BindHandler(AddCreditCardActivity activity) {
			activityRef = new SoftReference<AddCreditCardActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			AddCreditCardActivity activity = activityRef.get();

			if (activity != null) {
				// Codes other than HTTP_SUCCESS and HTTP_FAIL are ignored.
				switch (msg.what) {
				case HTTP_SUCCESS:
					handleResult(activity,msg.obj.toString());
					break;
				case HTTP_FAIL:
					activity.Toast("绑定失败");
					break;
				}
			}
		}
		
		/**
		 * Type "1" means the card was bound. Any other type shows the server's content.Msg text,
		 * or the bind failure text when there is no content object.
		 * Malformed JSON is only logged.
		 */
		private void handleResult(AddCreditCardActivity activity, String msg){
			try {
				JSONObject json = new JSONObject(msg);
				String type = json.optString("type");
				if(type != null){
					if(type.equals("1")){
						activity.Toast("绑定成功");
					}else {
						JSONObject content = json.optJSONObject("content");
						activity.Toast(content != null ? content.optString("Msg") : "绑定失败");
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
