/*
 * Lists the current user's bound bank cards. queryData sends the user's uid and password through
 * an HttpRequest and posts the outcome to QueryHandler. The handler parses the JSON reply: type
 * "1" either fills the ListView through CreditCardAdapter or shows the empty-state image, while
 * type "2" and request errors end in a toast. The action-bar button opens AddCreditCardActivity,
 * and coming back runs onResume, which queries again.
 */
package com.dranetra.custom.tab4.purse.in.creditcard;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.CreditCardBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.view.IconFontTextView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardActivity extends BaseActivity {

	private static final int HTTP_SUCCESS = 101;
	private static final int HTTP_FAIL = 102;
	/**
	 * Holds the activity only through a SoftReference, so a reply that arrives after the activity
	 * is collected is dropped.
	 */
	private QueryHandler ttsHandler = new QueryHandler(this);;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab4_purse_creditcard);
		initActionBar();
		queryData();
	}

	/**
	 * Sends the current user's uid and password. Responses and errors reach the handler through
	 * Runnables on the UI thread.
	 */
	private void queryData() {
		UserBean user = UserBean.getCurrentUser(this);
		RequestParams requestParams = ApiRequestFactory.getCreditCards(
				user.getUid(), user.getPassword());
		HttpRequest httpRequest = new HttpRequest(requestParams) {
			@Override
			public void handleResponse(final String str) {
				runOnUiThread(new Runnable() {
					static {
						// Registers the native method with fixHelper; the SDK check is never true
						fixHelper.fixfunc(new int[]{1705, 1});
						if (Build.VERSION.SDK_INT <= 0) {
							Exists0.class.toString();
						}
					}

					@Override
					public void run() {
						// The raw response text travels as obj, and QueryHandler parses it on the
						// main thread.
						Message msg = ttsHandler.obtainMessage(HTTP_SUCCESS, str);
						ttsHandler.sendMessage(msg);
					}
				});
			}

			@Override
			public void handleError(final String response) {
				runOnUiThread(new Runnable() {
					static {
						fixHelper.fixfunc(new int[]{1726, 1});
						if (Build.VERSION.SDK_INT <= 0) {
							Exists0.class.toString();
						}
					}

					@Override
					public void run() {
						ttsHandler.sendEmptyMessage(HTTP_FAIL);
					}
				});
			}
		};
		httpRequest.execute();
	}

	/**
	 * Only makes the placeholder image visible and leaves the ListView's adapter as it was.
	 */
	private void initNoCardView() {
		View noMessage = findViewById(R.id.nomessage_img);
		noMessage.setVisibility(View.VISIBLE);

	}

	/**
	 * Receives the content array as text and parses it again, copying bank, id and number from
	 * each entry into a CreditCardBean.
	 */
	private void initHaveCardView(String str) {
		List<CreditCardBean> cardlist = new ArrayList<CreditCardBean>();
		try {
			JSONArray jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.optJSONObject(i);

				CreditCardBean creditCard = new CreditCardBean();
				creditCard.setCredit_card_bank(json
						.optString("credit_card_bank"));
				creditCard.setCredit_card_id(json.optString("credit_card_id"));
				creditCard.setCredit_card_number(json
						.optString("credit_card_number"));

				cardlist.add(creditCard);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A new adapter is set on each call, so every query replaces the shown list instead of
		// adding to it.
		CreditCardAdapter adapter = new CreditCardAdapter(this, cardlist);
		ListView list = (ListView) findViewById(R.id.purse_creditcard_list);
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Hides the placeholder that an earlier empty result may have shown.
		findViewById(R.id.nomessage_img).setVisibility(View.GONE);
	}

	private void initActionBar() {
		InitActionBar("我的银行卡");
		// The right slot of the action bar becomes the text button for adding a card.
		IconFontTextView tv = (IconFontTextView) findViewById(R.id.actionbar_right);
		tv.setText("添加");
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(CreditCardActivity.this,
						AddCreditCardActivity.class));
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume follows onCreate and also runs on each return to this screen, for example after
		// AddCreditCardActivity finishes, so newly bound cards appear.
		queryData();
	}


	static class QueryHandler extends Handler {

		SoftReference<CreditCardActivity> activityRef;

		QueryHandler(CreditCardActivity activity) {
			activityRef = new SoftReference<CreditCardActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Null once the activity has been collected; the message is then ignored.
			CreditCardActivity activity = activityRef.get();

			if (activity != null) {
				switch (msg.what) {
				case HTTP_SUCCESS:
					handleResult(activity,msg.obj.toString());
					break;
				case HTTP_FAIL:
					activity.Toast("查询失败");
					break;
				}
			}
		}
		
		/**
		 * Only type "1" with a content array changes the view: a non-empty array fills the list,
		 * an empty one shows the placeholder, and a missing one does nothing. Type "2" shows a
		 * toast; any other type and malformed JSON only log.
		 */
		private void handleResult(CreditCardActivity activity, String msg){
			try {
				JSONObject json = new JSONObject(msg);
				// A missing type field matches neither branch below.
				String type = json.optString("type");
				if(type.equals("1")){
					JSONArray content = json.optJSONArray("content");
					if(content != null ){
						if(content.length() != 0){
							activity.initHaveCardView(content.toString());
						}else {
							activity.initNoCardView();
						}
					}
				}else if (type.equals("2")) {
					activity.Toast("查询失败");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
