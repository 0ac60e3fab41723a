/*
 * Shows a grid of categories loaded from the server's typelist address, behind a loading panel
 * that also acts as a retry button. onCreateView builds the views and calls queryData, and the
 * request callback's runnables pass the outcome to TabHandler as a message. The handler parses the
 * JSON array into beans, refills the list shared with Tab2FragmentGirdViewAdapter1, ranks it and
 * redraws the grid, or on failure sets the tip that makes a tap retry.
 */
package com.dranetra.custom.tab2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranetra.custom.Config;
import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.Tab2FramentGridViewBean;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.util.NetWorkUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FenleiTab1 extends Fragment implements View.OnClickListener {
	TabHandler ttsHandler = new TabHandler(this);
	/**
	 * Built with Handler's default constructor, so it runs on the looper of the thread that
	 * creates the fragment; the SoftReference means messages for a reclaimed fragment are ignored.
	 */
	static class TabHandler extends Handler {
		SoftReference<FenleiTab1> tabRef;

		TabHandler(FenleiTab1 tab) {
			this.tabRef = new SoftReference<FenleiTab1>(tab);
		}

		@Override
		public void handleMessage(Message msg) {
			FenleiTab1 tab = tabRef.get();
			if (tab != null) {
				switch (msg.what) {
				// A body that is not a JSON array makes parseResult throw JSONException, ending
				// with the failure tip that onClick accepts for a retry.
				case HTTP_SUCCESS:
					String result = msg.obj.toString();
					try {
						parseResult(tab, result);
					} catch (JSONException e) {
						e.printStackTrace();
						loadingTipOf(tab)
								.setText(R.string.data_loading_is_fail);
					}
					break;
				case QUER_ADDRESS_FAIL:
					loadingTipOf(tab).setText(R.string.data_loading_is_fail);
					break;
				default:
					break;
				}
			}
		}

		private void parseResult(FenleiTab1 tab, String value)
				throws JSONException {
			JSONArray mJsonArray = new JSONArray(value);
			if (mJsonArray != null && mJsonArray.length() > 0) {
				loadingPanelOf(tab).setVisibility(View.GONE);
				gridViewOf(tab).setVisibility(View.VISIBLE);
				listOf(tab).clear();
				for (int i = 0; i < mJsonArray.length(); i++) {
					JSONObject obj = mJsonArray.getJSONObject(i);
					// optString gives an empty string for a missing key, so a partial element
					// still becomes a bean; every bean gets the same fixed image URL.
					Tab2FramentGridViewBean bean = new Tab2FramentGridViewBean(
							obj.optString("description"),
							obj.optString("key_word"),
							obj.optString("name"),
							"http://pic8.nipic.com/20100510/4996090_113930556564_2.jpg",
							obj.optString("tab_id"));

					listOf(tab).add(bean);
				}

			} else {
				loadingTipOf(tab).setText(R.string.data_loading_have_no_more);
			}
			// Sorted before notifying so the grid draws in rank order; after an empty reply this
			// re-sorts whatever the list already held.
			Collections.sort(listOf(tab), tab.comparator);
			callUpdata(tab);
		}

	}

	/**
	 * 0x69 is 105 and 0x6a is 106, the literal what values sent by FenleiTab1$3$1 and
	 * FenleiTab1$3$2, so these must change together.
	 */
	private static final int HTTP_SUCCESS = 0x69;
	private static final int QUER_ADDRESS_FAIL = 0x6a;

	private LinearLayout mDataLoading;
	private TextView mDataLoadingTip;
	private GridView mListView;
	private View rootView;

	private Tab2FragmentGirdViewAdapter1 adapter1;

	private List<Tab2FramentGridViewBean> mListShow1;

	// Package-level accessors for the handler, runnable and request callback classes.
	static void callUpdata(FenleiTab1 tab) {
		tab.updata();
	}

	static TextView loadingTipOf(FenleiTab1 tab) {
		return tab.mDataLoadingTip;
	}

	static View rootViewOf(FenleiTab1 tab) {
		return tab.rootView;
	}

	static LinearLayout loadingPanelOf(FenleiTab1 tab) {
		return tab.mDataLoading;
	}

	static GridView gridViewOf(FenleiTab1 tab) {
		return tab.mListView;
	}

	static List listOf(FenleiTab1 tab) {
		return tab.mListShow1;
	}

	static Tab2FragmentGirdViewAdapter1 adapterOf(FenleiTab1 tab) {
		return tab.adapter1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The list must exist before initListView hands it to the adapter, and the views must be
		// found before queryData, because the reply's handler writes into them.
		rootView = inflater.inflate(R.layout.fragment_fenlei_tab1, container, false);
		mListShow1 = new ArrayList<Tab2FramentGridViewBean>();
		initLoadView();
		initListView();
		queryData();
		return rootView;
	}

	/**
	 * Ranks key_word as 3 for TXT, else 2 for 翻译, else 1 for 文言文, else 0, taking the first match,
	 * and sorts higher ranks first. Example: key_word TXT翻译 ranks 3, and against a rank-0 bean
	 * compare returns -1, so it comes first. Equal ranks give 0, and Collections.sort is stable,
	 * so ties keep the server's order.
	 */
	Comparator<Tab2FramentGridViewBean> comparator = new Comparator<Tab2FramentGridViewBean>() {

		public int compare(Tab2FramentGridViewBean a,
				Tab2FramentGridViewBean b) {
			int a1 = 0, b1 = 0;
			if (a.getKey_word().contains("TXT")) {
				a1 = 3;
			} else if (a.getKey_word().contains("翻译")) {
				a1 = 2;
			} else if (a.getKey_word().contains("文言文")) {
				a1 = 1;
			} else {
				a1 = 0;
			}
			if (b.getKey_word().contains("TXT")) {
				b1 = 3;
			} else if (b.getKey_word().contains("翻译")) {
				b1 = 2;
			} else if (b.getKey_word().contains("文言文")) {
				b1 = 1;
			} else {
				b1 = 0;
			}
			if (a1 > b1) {
				return -1;
			} else if (a1 < b1) {
				return 1;
			} else {
				return 0;
			}
		}

	};

	/**
	 * The adapter is set at once and again by FenleiTab1$1, posted to this thread's looper, which
	 * also moves the selection back to the first item.
	 */
	private void initListView() {

		adapter1 = new Tab2FragmentGirdViewAdapter1(getActivity(), mListShow1);
		mListView = (GridView) rootView.findViewById(R.id.mlistview);
		mListView.setAdapter(adapter1);
		new Handler().post(new FenleiTab1$1(this));
	}

	/**
	 * The panel is shown before any reply; the network check only picks the first tip text and
	 * does not stop onCreateView from calling queryData.
	 */
	private void initLoadView() {
		mDataLoading = (LinearLayout) rootView.findViewById(R.id.data_loading);
		mDataLoadingTip = (TextView) rootView
				.findViewById(R.id.data_loading_tip);
		mDataLoading.setVisibility(View.VISIBLE);
		mDataLoading.setOnClickListener(this);
		// The tip text doubles as state: onClick only retries while it reads
		// no_data_loading_is_loading_fail_1 or data_loading_is_fail.
		if (NetWorkUtils.isNetworkConnected(getActivity().getApplicationContext())) {
			mDataLoadingTip.setText(R.string.data_loading_is_loading);
		} else {
			mDataLoadingTip
					.setText(R.string.no_data_loading_is_loading_fail_1);
		}
	}

	private void updata() {

		adapter1.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.data_loading:
			// Retry needs the panel to be visible and the tip to be the offline or failure message.
			// The no-more tip does not retry.
			if (mDataLoading.isShown()) {
				String contentString = mDataLoadingTip.getText().toString();
				if (contentString
						.equals(getString(R.string.no_data_loading_is_loading_fail_1))
						|| contentString
								.equals(getString(R.string.data_loading_is_fail))) {
					queryData();
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Every call starts a separate request with empty RequestParams; nothing is returned, and the
	 * outcome arrives later through ttsHandler.
	 */
	public void queryData() {
		String address = Config.WEB_URL + "typelist";
		HttpRequest httpRequest = new FenleiTab1$3(this, new RequestParams());
		httpRequest.url = address;
		httpRequest.execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
