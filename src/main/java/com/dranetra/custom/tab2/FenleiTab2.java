/*
 * Category grid like FenleiTab1, except that onCreateView only builds the views and the typelist
 * request starts from lazyLoad, a LazyFragment hook, or from a tap on the panel after a failure.
 * The callback reaches the UI thread through the activity, and TabHandler parses the JSON array
 * into the list shared with Tab2FragmentGirdViewAdapter2, ranks it with the comparator and redraws
 * the grid.
 */
package com.dranetra.custom.tab2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.dranetra.custom.view.LazyFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FenleiTab2 extends LazyFragment implements View.OnClickListener {
	TabHandler ttsHandler = new TabHandler(this);
	/**
	 * The SoftReference keeps the handler from holding the fragment strongly; a message arriving
	 * after the fragment was reclaimed does nothing.
	 */
	static class TabHandler extends Handler {
		SoftReference<FenleiTab2> tabRef;

		TabHandler(FenleiTab2 tab) {
			this.tabRef = new SoftReference<FenleiTab2>(tab);
		}

		@Override
		public void handleMessage(Message msg) {
			final FenleiTab2 tab = tabRef.get();
			if (tab != null) {
				switch (msg.what) {
				case HTTP_SUCCESS:
					// msg.obj is the body set by FenleiTab2$3$1; only the success message carries
					// one.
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

		/**
		 * Worked case: a reply of [] has length 0, so the panel stays up with the no-more tip and
		 * the existing list is only re-sorted; a reply of two objects hides the panel, shows the
		 * grid and replaces the list with two beans.
		 */
		private void parseResult(FenleiTab2 tab, String value)
				throws JSONException {
			JSONArray mJsonArray = new JSONArray(value);
			if (mJsonArray != null && mJsonArray.length() > 0) {
				loadingPanelOf(tab).setVisibility(View.GONE);
				gridViewOf(tab).setVisibility(View.VISIBLE);
				listOf(tab).clear();
				for (int i = 0; i < mJsonArray.length(); i++) {
					JSONObject obj = mJsonArray.getJSONObject(i);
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
			Collections.sort(listOf(tab), tab.comparator);
			callUpdata(tab);
		}

	}

	/**
	 * 0x69 is 105 and 0x6a is 106, the literal what values sent by FenleiTab2$3$1 and
	 * FenleiTab2$3$2.
	 */
	private static final int HTTP_SUCCESS = 0x69;
	private static final int QUER_ADDRESS_FAIL = 0x6a;

	private LinearLayout mDataLoading;
	private TextView mDataLoadingTip;
	private GridView mListView;
	private View rootView;

	/**
	 * Built over mListShow1 itself, so the handler's in-place edits to that list need only
	 * notifyDataSetChanged.
	 */
	private Tab2FragmentGirdViewAdapter2 adapter1;

	private List<Tab2FramentGridViewBean> mListShow1;

	// Package-level accessors for the handler, runnable and request callback classes.
	static void callUpdata(FenleiTab2 tab) {
		tab.updata();
	}

	static TextView loadingTipOf(FenleiTab2 tab) {
		return tab.mDataLoadingTip;
	}

	static View rootViewOf(FenleiTab2 tab) {
		return tab.rootView;
	}

	static LinearLayout loadingPanelOf(FenleiTab2 tab) {
		return tab.mDataLoading;
	}

	static GridView gridViewOf(FenleiTab2 tab) {
		return tab.mListView;
	}

	static List listOf(FenleiTab2 tab) {
		return tab.mListShow1;
	}

	static Tab2FragmentGirdViewAdapter2 adapterOf(FenleiTab2 tab) {
		return tab.adapter1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_fenlei_tab2, container, false);
		// The list is created before initListView so the adapter and this fragment share one
		// instance; no request starts here.
		mListShow1 = new ArrayList<Tab2FramentGridViewBean>();
		initLoadView();
		initListView();
		return rootView;
	}

	/**
	 * Ranks key_word as TXT 3, 翻译 2, 文言文 1, otherwise 0, testing in that order, and puts higher
	 * ranks first; for example TXT against 文言文 returns -1. Ties return 0, and the stable
	 * Collections.sort keeps their server order.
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

	private void initListView() {

		adapter1 = new Tab2FragmentGirdViewAdapter2(getActivity(), mListShow1);
		mListView = (GridView) rootView.findViewById(R.id.mlistview);
		mListView.setAdapter(adapter1);
		// Posted to the current thread's looper, so the adapter is set a second time and the
		// selection reset after this method returns.
		new Handler().post(new FenleiTab2$1(this));
	}

	/**
	 * The tip set here decides whether a tap on the panel retries: the offline text allows it, the
	 * loading text does not.
	 */
	private void initLoadView() {
		mDataLoading = (LinearLayout) rootView.findViewById(R.id.data_loading);
		mDataLoadingTip = (TextView) rootView
				.findViewById(R.id.data_loading_tip);
		mDataLoading.setVisibility(View.VISIBLE);
		mDataLoading.setOnClickListener(this);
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
			// Retries only while the panel is showing and the tip is the offline or failure message.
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
	 * lazyLoad and onClick are the only callers of queryData here, so nothing is requested until
	 * LazyFragment invokes this hook.
	 */
	@Override
	protected void lazyLoad() {
		queryData();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Builds the typelist address from Config.WEB_URL, sets it on a new FenleiTab2$3 with empty
	 * parameters and executes; the outcome comes back through TabHandler.
	 */
	public void queryData() {
		String address = Config.WEB_URL + "typelist";
		HttpRequest httpRequest = new FenleiTab2$3(this, new RequestParams());
		httpRequest.url = address;
		httpRequest.execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
