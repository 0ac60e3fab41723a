/*
 * Shows the paged evaluation list for one product, taking the product id, evaluation count and
 * completed-trade count from intent extras. queryData starts a request for the current PAGE; the
 * result returns as a message to ResultHandler, which appends parsed beans to the list shared with
 * EvaluateAdapter and refreshes it. PAGE advances only after a page of 20 or more items, and on
 * page 1 the list is cleared first, so a pull-down replaces the rows. The views must exist before
 * the first query, because the handler writes to them.
 */
package com.dranetra.custom.malldetail.evaluate;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.EvaluateBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.BeanParser;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.mypulltorefresh.PullToRefreshBase;
import com.dranetra.custom.mypulltorefresh.PullToRefreshListView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateDetailActivity extends BaseActivity {

	public static final String PRODUCT_ID = "product_id";
	public static final String PRODUCT_EVALUATE_NUMBER = "evaluate_number";
	public static final String PRODUCT_TRANSACTON_COMPLETE_TIMES = "transaction_complete_times";
	/**
	 * Created with the instance, before onCreate runs; the request class reaches it through
	 * handlerOf.
	 */
	private ResultHandler ttsHandler = new ResultHandler(this);
	private LinearLayout mDataLoading;
	private static final int QUERY_COLLECTID_SUCCESS = 0X69;
	private static final int QUER_COLLECTID_FAIL = 0X6a;
	private EvaluateAdapter adapter1;
	/**
	 * PAGE, mDataLoadingTip and mListView are package-visible so the listener and request classes
	 * in this package can read or reset them.
	 */
	int PAGE = 1;
	TextView mDataLoadingTip;
	PullToRefreshListView mListView;

	private List<EvaluateBean> mListProduct;

	// Binds the native method implementations
	static {
		fixHelper.fixfunc(new int[]{968, 969, 970, 971, 972, 973});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	static ResultHandler handlerOf(EvaluateDetailActivity activity) {
		return activity.ttsHandler;
	}
	
	static class ResultHandler extends Handler {
		/**
		 * If the activity has been reclaimed, get returns null and handleMessage drops the
		 * message.
		 */
		SoftReference<EvaluateDetailActivity> activityRef;

		ResultHandler(EvaluateDetailActivity activity) {
			activityRef = new SoftReference<EvaluateDetailActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final EvaluateDetailActivity activity = activityRef.get();
			if (activity != null) {
				// The refresh indicator is ended before branching, so it stops on success and on
				// failure alike.
				activity.mListView.onRefreshComplete();
				switch (msg.what) {
				case QUERY_COLLECTID_SUCCESS:
					String resultStr = (String) msg.obj;
					parseEvaluates(activity, resultStr);

					break;

				case QUER_COLLECTID_FAIL:
					// The retry text appears only on the first page, where no rows are visible
					// yet; later pages only get the toast.
					if (activity.PAGE == 1) {
						activity.mDataLoadingTip.setText("数据加载失败，点击重试");
					}
					activity.Toast("数据加载失败，请重试");
					break;

				default:
					break;
				}
			}
		}

		private void parseEvaluates(EvaluateDetailActivity activity,
				String resultStr) {
			try {
				JSONArray array = new JSONObject(resultStr)
						.getJSONArray("content");

				// A page with fewer than 20 items counts as the last: onDone is called and PAGE is
				// not advanced. Example: 20 items on page 1 move PAGE to 2, then 7 items on page 2
				// leave PAGE at 2.
				if (array.length() < 20) {
					activity.mListView.onDone();// 加载完所有数据后修改提示语
					if (activity.PAGE == 1) {
						// Clearing on page 1 makes a pull-down refresh replace the rows instead of
						// appending to them.
						activity.mListProduct.clear();
						activity.mDataLoading.setVisibility(View.GONE);
						activity.mListView.setVisibility(View.VISIBLE);
					}
					for (int i = 0; i < array.length(); i++) {
						EvaluateBean mProduct = BeanParser
								.parseEvaluate(array.getJSONObject(i)
										.toString());
						activity.mListProduct.add(mProduct);
					}
					activity.adapter1.notifyDataSetChanged();

				} else {

					if (activity.PAGE == 1) {
						activity.mListProduct.clear();
						activity.mListView.setVisibility(View.VISIBLE);// 加载数据完毕后隐藏提示文件
						activity.mDataLoading.setVisibility(View.GONE);
					}
					for (int i = 0; i < array.length(); i++) {
						EvaluateBean mProduct = BeanParser
								.parseEvaluate(array.getJSONObject(i)
										.toString());
						activity.mListProduct.add(mProduct);
					}

					activity.adapter1.notifyDataSetChanged();
					// Advancing only after a full page makes the next pull-up request the
					// following page.
					activity.PAGE += 1;

				}
			} catch (JSONException e) {
				// Malformed JSON is logged. On the first page the retry text is shown for it.
				e.printStackTrace();
				if (activity.PAGE == 1) {
					activity.mDataLoadingTip.setText("数据加载失败，点击重试");
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_detail);
		InitActionBar("评价");
		// This order matters: initLoadView sets up the tip that queryData writes to, and
		// initListView creates the list and adapter that the handler fills.
		initView();
		initLoadView();
		initListView();
		queryData();
	}

	private void initListView() {
		mListView = (PullToRefreshListView) findViewById(R.id.evaluate_detail_list);
		mListProduct = new ArrayList<EvaluateBean>();
		adapter1 = new EvaluateAdapter(this, mListProduct);
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnRefreshListener(new EvaluateDetailActivity$1(this));
		mListView.setAdapter(adapter1);
		// Stays hidden until the first page arrives.
		mListView.setVisibility(View.GONE);
	}

	private void initLoadView() {
		mDataLoading = (LinearLayout) findViewById(R.id.include_shujujiazai);
		mDataLoadingTip = (TextView) findViewById(R.id.include_shujujiazai_txt);
		mDataLoadingTip.setOnClickListener(new EvaluateDetailActivity$2(this));
	}

	/**
	 * A missing extra is concatenated as the text "null".
	 */
	private void initView() {
		((TextView) findViewById(R.id.evaluate_detail_transaction)).setText("成交 " + getIntent().getStringExtra(PRODUCT_TRANSACTON_COMPLETE_TIMES));
		((TextView) findViewById(R.id.evaluate_detail_number)).setText("评价(" + getIntent().getStringExtra(PRODUCT_EVALUATE_NUMBER) + ")");
	}

	private void updata1() {
		// The request is built from the product id extra and the current PAGE; its callbacks post
		// the result to ttsHandler.
		new EvaluateDetailActivity$3(this, ApiRequestFactory.getProductPage(getIntent().getStringExtra(PRODUCT_ID), PAGE)).execute();
	}
	
	public void queryData() {
		// The in-progress text is shown only for the first page; the tip's click listener also
		// reads it as a busy flag.
		if (PAGE == 1) {
			mDataLoadingTip.setText("数据加载中");
		}
		updata1();
	}
}
