package com.dranetra.custom.tab4.purse.in.creditcard;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.main.BaseActivity;

import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for binding a bank card. onCreate, initView, verifyCreditCard and httpPostCreditCard all
 * have native bodies.
 */
public class AddCreditCardActivity extends BaseActivity {
	private static final int HTTP_SUCCESS = 101;
	private static final int HTTP_FAIL = 102;
	private BindHandler ttsHandler = new BindHandler(this);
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
	protected native void onCreate(Bundle savedInstanceState);

	private native void initView();
	final native void verifyCreditCard(String number) ;

	private native void httpPostCreditCard(String number) ;
	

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
		 * Type "1" means the card was bound. Any other type shows the server's content.Msg text.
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
						activity.Toast(content.optString("Msg"));
					}
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
