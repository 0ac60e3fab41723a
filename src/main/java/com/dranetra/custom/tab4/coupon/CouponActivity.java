/*
 * Lets the signed-in user link a salesman code and lists the salesmen already linked to the
 * account. Two requests run through HttpRequest: one fetches the linked list when the screen opens
 * or the user taps retry, and the other submits a typed code. Each callback moves to the UI thread
 * and posts a Message whose what code picks the branch in CouponHandler. The handler parses the
 * JSON and updates the loading view, the list and the progress dialog. A successful link reloads
 * the list and stores the code on the current UserBean.
 */
package com.dranetra.custom.tab4.coupon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.Salesman;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponActivity extends BaseActivity {

	/**
	 * Message codes for the list query (105/106) and the bind request (3/4); all four differ, so
	 * one switch in CouponHandler can tell them apart.
	 */
	private static final int QUERY_COLLECTID_SUCCESS = 105;
	private static final int QUER_COLLECTID_FAIL = 106;
	private static final int SUCCESS1 = 3;
	private static final int FAIL1 = 4;
	/**
	 * Built when the activity is constructed; it reaches the activity only through a
	 * SoftReference.
	 */
	private CouponHandler ttsHandler = new CouponHandler(this);
	private LinearLayout mDataLoading;
	private TextView mDataLoadingTip;
	/**
	 * Code sent by the last bind request, saved onto the user when the server confirms the link.
	 */
	private String mStrCurrentNumber;
	private ListView mListView;
	private EditText mEdtNumber;
	private Button btnSalesman;
	private SalesmanAdapter adapter1;
	/**
	 * Backing list shared with adapter1; CouponHandler clears and refills it, then notifies the
	 * adapter.
	 */
	private List<Salesman> mlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab4_coupon);
		InitActionBar("邀请码");
		initView();
		initLoadView();
		initListView();
		// Runs last because the query writes the loading text and its result fills mlist through
		// adapter1, both set up just above.
		queryData();
	}

	private void initView() {
		mEdtNumber = (EditText) findViewById(R.id.edt_saleman_number);
		btnSalesman = (Button) findViewById(R.id.btn_saleman);
		btnSalesman.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bindSalesman();
			}
		});
	}
	
	private void bindSalesman() {
		String number = mEdtNumber.getText().toString();
		// Codes need at least five characters and must start with "kubu": "kubu7" passes, "kubu"
		// fails here on length, and "abcd12" fails the prefix check below.
		if (number.length()<5) {
			Toast("不是正规的业务员编号");
		}else {
			String startStr = number.substring(0, 4);
			if (!startStr.equals("kubu")) {
				Toast("不是正规的业务员编号");
				return;
			}
			// The handler dismisses this dialog on both the success and the error path.
			dialog.show();
			mStrCurrentNumber = number;
			UserBean bean = UserBean.getCurrentUser(CouponActivity.this);
			RequestParams params = ApiRequestFactory.getSalesmanUser(bean.getUid(), number, bean.getPassword());
			HttpRequest task = new HttpRequest(params) {
				@Override
				public void handleResponse(final String response) {
					// Response callbacks are moved to the UI thread and handed to ttsHandler, so
					// all view updates happen in handleMessage.
					CouponActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Message msg = new Message();
							msg.what = SUCCESS1;
							msg.obj = response;
							ttsHandler.sendMessage(msg);
						}
					});
				}

				@Override
				public void handleError(final String error) {
					CouponActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Message msg = new Message();
							msg.what = FAIL1;
							msg.obj = error;
							ttsHandler.sendMessage(msg);
						}
					});
				}
			};
			task.execute();
		}
	}

	private void initListView() {
		mListView = (ListView) findViewById(R.id.listview_saleman);
		mlist = new ArrayList<Salesman>();
		adapter1 = new SalesmanAdapter(CouponActivity.this, mlist);
		mListView.setAdapter(adapter1);
	}

	private void initLoadView() {
		mDataLoading = (LinearLayout) findViewById(R.id.include_shujujiazai);
		mDataLoadingTip = (TextView) findViewById(R.id.include_shujujiazai_txt);
		mDataLoadingTip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps while the text reads as loading are ignored, so a retry cannot start a
				// second request during a running one.
				if (!mDataLoadingTip.getText().equals("数据加载中")) {
					queryData();
				}
			}
		});
	}

	public void queryData() {
		mDataLoadingTip.setText("数据加载中");
		updata1();
	}

	private void updata1() {
		UserBean bean = UserBean.getCurrentUser(CouponActivity.this);
		RequestParams params = ApiRequestFactory.getSalesmanInfo(bean.getUid(), bean.getPassword());
		HttpRequest task = new HttpRequest(params) {
			@Override
			public void handleResponse(final String response) {
				CouponActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.what = QUERY_COLLECTID_SUCCESS;
						msg.obj = response;
						ttsHandler.sendMessage(msg);
					}
				});
			}

			@Override
			public void handleError(final String error) {
				CouponActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.what = QUER_COLLECTID_FAIL;
						msg.obj = error;
						ttsHandler.sendMessage(msg);
					}
				});
			}
		};
		task.execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops queued result messages so none are handled after the activity is destroyed.
		ttsHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Static, so it holds no implicit reference to the activity; once the soft reference is
	 * cleared, incoming messages are dropped.
	 */
	static class CouponHandler extends Handler {

		SoftReference<CouponActivity> activityRef;

		CouponHandler(CouponActivity activity) {
			activityRef = new SoftReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final CouponActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
				case SUCCESS1:
					activity.dialog.dismiss();
					try {
						handleBindResult(activity,(String) msg.obj);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					break;
				case FAIL1:
					activity.dialog.dismiss();
					activity.Toast("关联失败，请检查网络设置");
					break;
					
				case QUERY_COLLECTID_SUCCESS:
					try {
						handleSalesmanList(activity, (String) msg.obj);
					} catch (JSONException e) {
						e.printStackTrace();
						// Parsing failed after handleSalesmanList hid the loading view, so the
						// view is shown again with a tap-to-retry prompt.
						activity.mDataLoading.setVisibility(View.VISIBLE);
						activity.mDataLoadingTip.setText("数据加载失败，点击重试");
					}

					break;
				case QUER_COLLECTID_FAIL:
					// The loading view's visibility is left as it was and only its text changes,
					// which lets the click listener start a retry.
					activity.mDataLoadingTip.setText("数据加载失败，点击重试");
					activity.Toast("数据加载失败，请重试");

					break;

				default:
					break;
				}
			}

		}


		/**
		 * 绑定返回结果
		 * 
		 * @param activity
		 * @param result
		 * @throws JSONException 
		 */
		private void handleBindResult(CouponActivity activity, String result) throws JSONException {
			JSONObject jsonObject = new JSONObject(result);
			// A missing "type" yields an empty string, which matches neither branch, so no message
			// is shown.
			String type = jsonObject.optString("type");
			if (type != null) {
				if (type.equals("1")) {
					activity.Toast("关联成功");
					// Success re-runs the list query so the new link appears, then saves the code
					// into the persisted user data.
					activity.queryData();
					UserBean bean = UserBean.getCurrentUser(activity);
					bean.setCurrentSalesmanNumber(activity.mStrCurrentNumber);
					bean.setUserData(activity);
				}else if (type.equals("2")) {
					JSONObject content = jsonObject.optJSONObject("content");
					// Type "2" carries the server's errorMsg under content; when that is absent or
					// empty, a generic error is shown.
					String msg = content != null ? content.optString("errorMsg") : null;
					if (msg != null && msg.length() > 0) {
						activity.Toast(msg);
					}else {
						activity.Toast("系统发生错误");
					}
				}
			}
		}

		/**
		 * 处理数据
		 * @param activity
		 * @param result
		 * @throws JSONException
		 */
		private void handleSalesmanList(CouponActivity activity, String result) throws JSONException {
			// The loading view is hidden before parsing. The caller shows it again if the parse
			// throws.
			activity.mDataLoading.setVisibility(View.GONE);
			JSONObject object = new JSONObject(result);
			JSONArray jsonArray = object.optJSONArray("content");
			// An empty or missing array returns early and leaves the previously shown entries in
			// place.
			if (jsonArray == null || jsonArray.length()==0) {
				return;
			}
			activity.mlist.clear();
			for (int j = 0; j < jsonArray.length(); j++) {
				JSONObject json = jsonArray.getJSONObject(j);

				Salesman salesman = new Salesman();
				// The server's bind_time is stored as create_time, which SalesmanAdapter parses as
				// a number to show the relative time.
				salesman.setCreate_time(json.optString("bind_time"));
				salesman.setDisbind_time(json.optString("disbind_time"));
				salesman.setSalesman_id(json.optString("salesman_id"));
				salesman.setSalesman_number(json.optString("salesman_number"));
				activity.mlist.add(salesman);
			}
			activity.adapter1.notifyDataSetChanged();
		}
	}
}
