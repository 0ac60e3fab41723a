/*
 * Shows one tab's orders in a pull-to-refresh list, where CURRENT_ITEM is the pager position from
 * 0 to 4. Loading is lazy: lazyLoad runs in onCreateView only for the activity's starting tab, and
 * queryData returns early until isLoad is set. upData requests the current PAGE through
 * MyOrderFragment$4, whose runnables post the raw result to TtsHandler. The handler parses the
 * JSON into OrderBeans, replaces or extends mListShow1, sorts it newest first and refreshes the
 * one adapter backed by that list. Pulling down reloads page 1, and pulling up asks for the next
 * page.
 */
package com.dranetra.custom.tab4.order;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.OrderBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.BeanParser;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.ToastUtil;
import com.dranetra.custom.mypulltorefresh.PullToRefreshBase;
import com.dranetra.custom.mypulltorefresh.PullToRefreshListView;
import com.dranetra.custom.tab4.order.tab1.MyOrderTab1Adapter;
import com.dranetra.custom.tab4.order.tab2.MyOrderTab2Adapter;
import com.dranetra.custom.tab4.order.tab3.MyOrderTab3Adapter;
import com.dranetra.custom.tab4.order.tab4.MyOrderTab4Adapter;
import com.dranetra.custom.tab4.order.tab5.MyOrderTab5Adapter;
import com.dranetra.custom.view.LazyFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MyOrderFragment extends LazyFragment {

    /**
     * These message codes are shared with MyOrderFragment$4$1 and $4$2.
     */
    static final int QUERY_ORDER_SUCCESS = 105;
	static final int QUER_ORDER_FAIL = 106;
	private LinearLayout mDataLoading;
	private TextView mDataLoadingTip;

	private MyOrderTab1Adapter adapter1;
	private MyOrderTab2Adapter adapter2;
	private MyOrderTab3Adapter adapter3;
	private MyOrderTab4Adapter adapter4;
	private MyOrderTab5Adapter adapter5;
	/**
	 * 每个Fragment承载的布局VIew
	 */
	View rootView;
	private View mNoMessage;
	private PullToRefreshListView mListView;
	/**
	 * A 1-based page number. When a response arrives, page 1 replaces the list and any later page
	 * appends to it.
	 */
	private int PAGE = 1;
	/**
	 * This list backs whichever adapter initListView created. Changing it and then calling
	 * notifyDataSetChanged updates the screen.
	 */
	private List<OrderBean> mListShow1;
	private ImageView nomsg;
	/**
	 * The pager position. upData also sends it to the server as the order-status filter string.
	 */
	private int CURRENT_ITEM;
	/**
	 * The activity's starting position. It is compared with CURRENT_ITEM to decide whether to load
	 * as soon as the view exists.
	 */
	private int currentIndex;

	/**
	 * The handler holds the fragment through a SoftReference, so a queued message does not keep
	 * the fragment strongly reachable.
	 */
	TtsHandler ttsHandler = new TtsHandler(this);

	static class TtsHandler extends Handler {

		SoftReference<MyOrderFragment> fragmentRef;

		TtsHandler(MyOrderFragment fragment) {
			this.fragmentRef = new SoftReference<MyOrderFragment>(fragment);
		}
		@Override
		public void handleMessage(Message msg) {

			// If the fragment has been collected, the message is dropped.
			MyOrderFragment fragment = fragmentRef.get();
			if (fragment == null) {
				return;
			}
			// The refresh spinner is stopped for both success and failure before branching.
			fragment.mListView.onRefreshComplete();
			switch (msg.what) {
			case QUERY_ORDER_SUCCESS: {
				String string = (String) msg.obj;
				fragment.mDataLoading.setVisibility(View.GONE);
				try {
					// A JSONException, from malformed text, a missing "type" or a non-numeric
					// double field, ends the parse with the server-busy toast and leaves the list
					// as it was.
					parseResponse(fragment,string);
				} catch (JSONException e) {
					e.printStackTrace();
					fragment.Toast("服务器繁忙，请稍后再试");
				}
				break;
			}
			case QUER_ORDER_FAIL:{
				fragment.mDataLoading.setVisibility(View.GONE);
				String string = (String) msg.obj;
				fragment.Toast(string);
				break;
			}
			}
		}
		
		private void parseResponse(MyOrderFragment fragment,String response) throws JSONException {

			List<OrderBean> mListFromPage = new ArrayList<OrderBean>();

			JSONObject object = new JSONObject(response);

			// Only a "type" of "1" counts as success. Any other value shows the server-busy toast.
			if ("1".equals(object.getString("type"))) {

				// If "content" is missing, the list is left alone. The empty image is shown only
				// if nothing has been loaded so far.
				if (object.has("content")) {

					JSONArray mData = object.getJSONArray("content");

					for (int i = 0; i < mData.length(); i++) {
						JSONObject jsonObject = (JSONObject) mData.get(i);
						// Entries that carry "oid" are orders. BeanParser fills the bean first,
						// and then each field present below overwrites its value.
						if (jsonObject.has("oid")) {

							OrderBean bean = BeanParser.parseOrder(jsonObject.toString());
							if (jsonObject.has("id")) {
								bean.setId(jsonObject.getString("id"));
							}
							if (jsonObject.has("brand_id")) {
								bean.setBrand_id((jsonObject
										.getString("brand_id")));
							}
							if (jsonObject.has("store_id")) {
								bean.setStore_id((jsonObject
										.getString("store_id")));
							}
							if (jsonObject.has("seller_id")) {
								bean.setSeller_id((jsonObject
										.getString("seller_id")));
							}
							if (jsonObject.has("order_code")) {
								bean.setOrder_code((jsonObject
										.getString("order_code")));
							}
							if (jsonObject.has("order_type")) {
								bean.setOrder_type((jsonObject
										.getString("order_type")));
							}
							if (jsonObject.has("pay_type")) {
								bean.setPay_type((jsonObject
										.getString("pay_type")));
							}
							if (jsonObject.has("create_time")) {
								bean.setCreate_time((jsonObject
										.getString("create_time")));
							}
							if (jsonObject.has("pay_time")) {
								bean.setPay_time((jsonObject
										.getString("pay_time")));
							}
							if (jsonObject.has("delivery_time")) {
								bean.setDelivery_time((jsonObject
										.getString("delivery_time")));
							}
							if (jsonObject.has("delivery_state")) {
								bean.setDelivery_state((jsonObject
										.getString("delivery_state")));
							}
							if (jsonObject.has("price_original")) {
								bean.setPrice_original((jsonObject
										.getString("price_original")));
							}

							if (jsonObject.has("price_promotion")) {
								bean.setPrice_promotion((jsonObject
										.getString("price_promotion")));
							}

							if (jsonObject.has("price_coupon")) {
								bean.setPrice_coupon((jsonObject
										.getString("price_coupon")));
							}
							if (jsonObject.has("price_total")) {
								bean.setPrice_total((jsonObject
										.getString("price_total")));
							}
							if (jsonObject.has("course_type")) {
								bean.setCourse_type((jsonObject
										.getString("course_type")));
							}
							if (jsonObject.has("order_status")) {
								bean.setOrder_status((jsonObject
										.getString("order_status")));
							}
							if (jsonObject.has("percent_totalBeUsed")) {
								// getDouble throws when the value is not numeric, and that loses
								// the whole page.
								bean.setPercent_totalBeUsed((jsonObject
										.getDouble("percent_totalBeUsed")));
							}
							if (jsonObject.has("fare")) {
								bean.setFare((jsonObject.getDouble("fare")));
							}
							if (jsonObject.has("percentageOnChangePrice")) {

								bean.setPercentageOnChangePrice((jsonObject
										.getDouble("percentageOnChangePrice")));
							}

							if (jsonObject.has("remark")) {
								bean.setRemark((jsonObject.getString("remark")));
							}

							if (jsonObject.has("details")) {
								bean.setDetails((jsonObject.getJSONObject("details").toString()));
							}

							mListFromPage.add(bean);

						} else if ("isover".equals(jsonObject.get("isover"))) {
							// Reached for an entry without "oid" whose "isover" equals "isover".
							// JSONObject.get throws when "isover" is absent, so an entry with
							// neither key aborts the parse.
							fragment.Toast("没有更多数据啦！");
						}
					}

					// For example, page 1 with 10 orders followed by page 2 with 10 gives 20 rows.
					if (fragment.PAGE == 1) {
						fragment.mListShow1.clear();
					}
					fragment.mListShow1.addAll(mListFromPage);
					fragment.mNoMessage.setVisibility(fragment.mListShow1.size() == 0 ? View.VISIBLE : View.GONE);
					// Sorting runs after merging, so rows from appended pages are mixed in by
					// create_time instead of staying in page order.
					Collections.sort(fragment.mListShow1, fragment.comparator);

					if (fragment.mListShow1.size() == 0) {
						// setBackground is used above API 21, and setBackgroundDrawable below
						// that.
						if (Build.VERSION.SDK_INT > 21) {
							fragment.nomsg.setBackground(ContextCompat
									.getDrawable(fragment.getActivity(),
											R.drawable.nomessage));

						} else {
							fragment.nomsg.setBackgroundDrawable(fragment.getResources()
									.getDrawable(R.drawable.nomessage));
						}

					}
					// Only the adapter matching CURRENT_ITEM was created, so only that one is
					// refreshed.
					if (fragment.CURRENT_ITEM == 0) {
						if (fragment.adapter1 != null) {
							fragment.adapter1.notifyDataSetChanged();
						}
					} else if (fragment.CURRENT_ITEM == 1) {
						if (fragment.adapter2 != null) {
							fragment.adapter2.notifyDataSetChanged();
						}
					} else if (fragment.CURRENT_ITEM == 2) {
						if (fragment.adapter3 != null) {
							fragment.adapter3.notifyDataSetChanged();
						}
					} else if (fragment.CURRENT_ITEM == 3) {
						if (fragment.adapter4 != null) {
							fragment.adapter4.notifyDataSetChanged();
						}
					} else if (fragment.CURRENT_ITEM == 4) {
						if (fragment.adapter5 != null) {
							fragment.adapter5.notifyDataSetChanged();
						}
					}

				} else {
					if (fragment.mListShow1 != null) {
						if (fragment.mListShow1.size() == 0) {
							fragment.mNoMessage.setVisibility(View.VISIBLE);
							if (Build.VERSION.SDK_INT > 21) {
								fragment.nomsg.setBackground(ContextCompat
										.getDrawable(fragment.getActivity(),
												R.drawable.nomessage));

							} else {
								fragment.nomsg.setBackgroundDrawable(fragment.getResources()
										.getDrawable(R.drawable.nomessage));
							}

						}
					}

				}

			} else {
				fragment.Toast("服务器繁忙，请稍后再试");
			}

		}
	}

	/**
	 * CURRENT_ITEM is this page's position, and currentIndex is the page the activity opened on.
	 */
	public MyOrderFragment(int currentItem,int currentIndex) {
		this.CURRENT_ITEM = currentItem;
		this.currentIndex = currentIndex;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_tab4_order_tab1, container, false);

		// Marks the view as built for LazyFragment.
		isInitView = true;
		// Only the starting tab loads here. The other tabs wait for lazyLoad to be triggered.
		if(CURRENT_ITEM == currentIndex){
			isLoad = true;
			lazyLoad();
		}

		return rootView;
	}
	private void initLoadView() {

		mDataLoading = (LinearLayout) rootView.findViewById(R.id.include_shujujiazai);
		mDataLoadingTip = (TextView) rootView.findViewById(R.id.include_shujujiazai_txt);
		// Tapping the loading tip retries the query.
		mDataLoadingTip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				queryData();
			}
		});
		mNoMessage = rootView.findViewById(R.id.fragment_tab4_order_tab1_nomessage);
		
		nomsg = (ImageView) rootView.findViewById(R.id.nomessage_img_tab);
	}

	private void initListView() {

		mListView = (PullToRefreshListView) rootView.findViewById(R.id.fragment_tab4_order_tab1_list);
		// Image loading pauses while the list scrolls and while it flings.
		mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));

		// BOTH enables pull-down (reload page 1) and pull-up (next page).
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

				PAGE = 1;
				queryData();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

				PAGE++;
				queryData();
			}

		});

		// A new backing list is created each time, and the adapter for this position is bound to
		// it. The position-3 adapter takes no fragment reference.
		mListShow1 = new ArrayList<OrderBean>();
		if (CURRENT_ITEM == 0) {
			adapter1 = new MyOrderTab1Adapter(getActivity(), mListShow1, MyOrderFragment.this);
			mListView.setAdapter(adapter1);
		} else if (CURRENT_ITEM == 1) {
			adapter2 = new MyOrderTab2Adapter(getActivity(), mListShow1, MyOrderFragment.this);
			mListView.setAdapter(adapter2);
		} else if (CURRENT_ITEM == 2) {
			adapter3 = new MyOrderTab3Adapter(getActivity(), mListShow1, MyOrderFragment.this);
			mListView.setAdapter(adapter3);
		} else if (CURRENT_ITEM == 3) {
			adapter4 = new MyOrderTab4Adapter(getActivity(), mListShow1);
			mListView.setAdapter(adapter4);
		} else if (CURRENT_ITEM == 4) {
			adapter5 = new MyOrderTab5Adapter(getActivity(), mListShow1, MyOrderFragment.this);
			mListView.setAdapter(adapter5);
		} else if (CURRENT_ITEM == 5) {

		}
	}

	/**
	 * Sorts newest first by comparing create_time strings. The ordering is lexicographic, so "9"
	 * sorts ahead of "10". Each bean needs a non-null create_time.
	 */
	Comparator<OrderBean> comparator = new Comparator<OrderBean>() {
		@Override
		public int compare(OrderBean first, OrderBean second) {

			Log.i("TAG", first.getCreate_time());
			return second.getCreate_time().compareTo(first.getCreate_time());
		}
	};

	public void queryData() {

		// a tab whose list is not built yet loads when it is first shown
		if (!isLoad) {
			return;
		}

		if(mDataLoadingTip != null){
			// The loading text is set only for the first page.
			if (PAGE == 1) {
				mDataLoadingTip.setText("数据加载中");
			}
		}


		upData();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	private void upData() {

		// The current user's uid and password are sent together with the status string and the
		// page.
		UserBean userBean = UserBean.getCurrentUser(getActivity());
		RequestParams params = ApiRequestFactory.getOrderList(userBean.getUid(), "" + CURRENT_ITEM, PAGE,
				userBean.getPassword());

		// The request runs asynchronously, and its result arrives later as a TtsHandler message.
		new MyOrderFragment$4(this, params).execute();
	}

	public void Toast(String msg) {

		ToastUtil.showToast(msg);
	}


	/**
	 * Out-of-range positions are ignored. This uses adapter1, so it is meant for the position-0
	 * fragment, which the activity looks up by tag.
	 */
	public void Tab1RemoveData(int position) {

		if (mListShow1 == null || position < 0 || position >= mListShow1.size()) {
			return;
		}

		mListShow1.remove(position);

		adapter1.notifyDataSetChanged();

		if (mListShow1.size() == 0) {
			mNoMessage.setVisibility(View.VISIBLE);
			nomsg.setBackground(ContextCompat.getDrawable(getActivity(),
					R.drawable.no_daifukuan));

		}
	}

	/**
	 * The position argument is not used. The list is reloaded from page 1.
	 */
	public void Tab1PaySuccess(int position) {
		PAGE = 1;
		queryData();
	}

	public void Tab2Remand() {
		PAGE = 1;
		queryData();
	}

	/**
	 * The activity calls this on positions 2, 3 and 4 to reload from page 1.
	 */
	public void Tab3getProduct() {
		PAGE = 1;
		queryData();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing both handlers drops pending parse messages and stops the repeating adapter
		// refresh.
		ttsHandler.removeCallbacksAndMessages(null);
		handler.removeCallbacksAndMessages(null);
	}
	
	@Override
	protected void lazyLoad() {
		Log.d("Explosion","Load...");

		initLoadView();
		initListView();
		queryData();

		// Only the position-1 tab starts the repeating refresh.
		if(CURRENT_ITEM != 0 && CURRENT_ITEM == 1){
			
			runnable.run();
		}
	}


	private Handler handler = new Handler();
	
	/**
	 * Refreshes adapter2 every 60000 ms, which is one minute. It reschedules itself on handler
	 * until onDestroy clears that handler.
	 */
	Runnable runnable = new Runnable() {
		
		@Override
		public void run() {

			if(adapter2 != null){
				adapter2.notifyDataSetChanged();
			}
			handler.postDelayed(runnable, 60000);
		}
	};

}
