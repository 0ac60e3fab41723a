/*
 * Screen of style categories: three buttons open WomanActivity for the suit, man and woman
 * indexes, and a banner cycle view and a product grid are filled from one style query. query shows
 * the dialog and starts StyleClassifyActivity$2 with the current user's id. Its outcome reaches
 * ttsHandler as a SUCCESS or FAIL message, posted by StyleClassifyActivity$2$1 or $2$2.
 * ClassifyHandler parses the JSON into infos_1 and mListProduct. The query runs at creation, on
 * pull-to-refresh and on a tap of the loading tip.
 */
package com.dranetra.custom.tab1.style;

import a.does.not.Exists2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.FadeInImageListener;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.ADInfo;
import com.dranetra.custom.bean.Tab3Bean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.mypulltorefresh.PullToRefreshBase;
import com.dranetra.custom.mypulltorefresh.PullToRefreshScrollView;
import com.dranetra.custom.normal.RecommendAdapter;
import com.dranetra.custom.view.ImageCycleView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StyleClassifyActivity extends BaseActivity {

	private PullToRefreshScrollView mPullRefreshScrollView;
	private RecommendAdapter adapter1;
	private GridView mListView;
	private List<Tab3Bean> mListProduct;

	private LinearLayout mDataLoading;
	private TextView mDataLoadingTip;
	private ImageCycleView mAdView;
	private ImageLoadingListener animateFirstListener = new FadeInImageListener(); // 加载图片的监听器

	/**
	 * initView must run before initHeight, which resizes mAdView. The grid and loading views are
	 * bound before query so the handler finds them when the answer arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab1_style);
		InitActionBar("款式分类");
		initView();
		initHeight();
		initGridView();
		initLoadView();
		query();
	}

	private void initLoadView() {
		mDataLoading = (LinearLayout) findViewById(R.id.include_shujujiazai);
		mDataLoadingTip = (TextView) findViewById(R.id.include_shujujiazai_txt);
		mDataLoadingTip.setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{855, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				// A tap retries only once the tip no longer reads "数据加载中".
				if (!mDataLoadingTip.getText().toString().equals("数据加载中")) {
					query();
				}
			}
		});
	}

	/**
	 * mListProduct is given to the adapter once and is afterwards only cleared and refilled in
	 * place, never replaced, before notifyDataSetChanged.
	 */
	private void initGridView() {
		mListView = (GridView) findViewById(R.id.tab1_style_gridview);
		mListProduct = new ArrayList<Tab3Bean>();
		adapter1 = new RecommendAdapter(this, mListProduct);
		mListView.setAdapter(adapter1);
	}

	/**
	 * Sets the banner height to 0.618 of the screen width. For example, 1080 px wide gives
	 * (int)(1080.001 * 0.618) = 667 px, close to the 1080x668 size requested for banner images.
	 */
	private void initHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = (int) ((width + 0.001) * 0.618);
		mAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		
	}

	/**
	 * Shows the inherited dialog before the request; ClassifyHandler dismisses it on either
	 * outcome.
	 */
	private void query() {
		dialog.show();
		RequestParams params = ApiRequestFactory.getStyles(UserBean
				.getCurrentUser(this.getApplicationContext()).getUid());
		new StyleClassifyActivity$2(this, params).execute();
	}

	private void initView() {
		mAdView = (ImageCycleView) findViewById(R.id.tab1_tab1fragment_adview);
		// The three buttons all open WomanActivity and differ only in the value they put under
		// WomanActivity.FROM.
		findViewById(R.id.tab1_style_suit).setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{895, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				startActivity(new Intent(StyleClassifyActivity.this, WomanActivity.class).putExtra(WomanActivity.FROM, WomanActivity.SUIT));
			}
		});

		findViewById(R.id.tab1_style_man).setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{967, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				startActivity(new Intent(StyleClassifyActivity.this, WomanActivity.class).putExtra(WomanActivity.FROM, WomanActivity.MAN));
			}
		});

		findViewById(R.id.tab1_style_woman).setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{935, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				startActivity(new Intent(StyleClassifyActivity.this, WomanActivity.class).putExtra(WomanActivity.FROM, WomanActivity.WOMAN));
			}
		});

		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.tab1_tab1fragment_scrollview);
		// Only pulling down from the top re-runs query; the handler calls onRefreshComplete
		// whichever message arrives.
		mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mPullRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					static {
						fixHelper.fixfunc(new int[]{1006, 1});
						if (Build.VERSION.SDK_INT <= 0) {
							Exists2.class.toString();
						}
					}

					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						query();
					}
				});
	}

	/**
	 * Cycling starts on every resume and stops in onPause, so it runs only while the screen is in
	 * front.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// 开始轮播
		mAdView.startImageCycle();
	}

	@Override
	public void onPause() {
		super.onPause();
		// 停止轮播
		mAdView.pushImageCycle();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 停止轮播
		mAdView.pushImageCycle();
	}

	/**
	 * 轮播的图片监听器
	 */
	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
		static {
			fixHelper.fixfunc(new int[]{974, 975});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			// The banners carry only a picture and an order: a tap goes nowhere.
		}

		// Banner images load through the shared loader with the application's display options and
		// the fade-in listener.
		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			ImageLoader.getInstance().displayImage(imageURL, imageView, KubuApplication.getInstance().getOptions(), animateFirstListener);
		}
	};
	/**
	 * Reused across queries: parseResponse clears it before each fill and sorts it in place.
	 */
	private ArrayList<ADInfo> infos_1 = new ArrayList<ADInfo>();

	/**
	 * Message codes used by StyleClassifyActivity$2$1 and $2$2. Any other what value only ends the
	 * refresh and dismisses the dialog.
	 */
	public static final int SUCCESS = 1;
	static final int FAIL = 2;
	/**
	 * Created with the activity on the main thread, so its messages are handled there, where views
	 * may be touched.
	 */
	ClassifyHandler ttsHandler = new ClassifyHandler(this);

	static class ClassifyHandler extends Handler {
		/**
		 * Weak, so a pending message does not keep a finished activity alive; handleMessage drops
		 * the message once the activity is collected.
		 */
		WeakReference<StyleClassifyActivity> activityRef;

		ClassifyHandler(StyleClassifyActivity activity) {
			activityRef = new WeakReference<StyleClassifyActivity>(activity);
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			StyleClassifyActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			// Both are ended before the switch so the spinner and the pull header stop whatever
			// the outcome.
			activity.mPullRefreshScrollView.onRefreshComplete();
			activity.dialog.dismiss();
			switch (msg.what) {
				case SUCCESS :
					String response = (String) msg.obj;
					parseResponse(activity, response);
					break;
				case FAIL :
					activity.Toast("查询失败");
					activity.mDataLoadingTip.setText("数据加载失败");
					break;
			}
		}

		private void parseResponse(StyleClassifyActivity activity,
				String response) {
			// Hidden before parsing, so it stays hidden even when the JSON fails and only a toast
			// follows.
			activity.mDataLoading.setVisibility(View.GONE);
			try {
				JSONObject obj = new JSONObject(response);
				// getJSONObject throws when "content" is missing or not an object, which lands in
				// the catch; the two arrays below are optional.
				JSONObject owner = obj.getJSONObject("content");
				// banner
				JSONArray adArray = owner.optJSONArray("banners");
				activity.infos_1.clear();
				// With no banners, infos_1 is left empty and setImageResources is not called.
				if (adArray != null && adArray.length() != 0) {
					for (int i = 0; i < adArray.length(); i++) {
						JSONObject data_obj = adArray.optJSONObject(i);
						ADInfo info = new ADInfo();
						info.setImg("http://img1.shop.example"
								+ data_obj.optString("path")
								+ "?x-oss-process=image/resize,m_fixed,h_668,w_1080");
						// optInt gives 0 when "order" is missing, so such banners sort ahead of
						// any with positive orders.
						info.setOrder(data_obj.optInt("order"));
						activity.infos_1.add(info);
					}
					// Collections.sort is stable: orders 3, 1, 1 become 1, 1, 3, with the two 1s
					// kept in JSON order.
					Collections.sort(activity.infos_1, activity.comparator);
					activity.mAdView.setImageResources(activity.infos_1,
																				activity.mAdCycleViewListener);
				}
				JSONArray colArray = owner.optJSONArray("products");
				activity.mListProduct.clear();
				// The section title is set only when at least one product came back; the grid is
				// redrawn either way, since its list was cleared.
				if (colArray != null && colArray.length() != 0) {
					for (int i = 0; i < colArray.length(); i++) {
						JSONObject col_obj = colArray.optJSONObject(i);
						Tab3Bean tab = new Tab3Bean();
						tab.setPrice(col_obj.optString("price"));
						tab.setMarket_price(col_obj.optString("market_price"));
						tab.setImg("http://img1.shop.example"
								+ col_obj.optString("img")
								+ "?x-oss-process=image/resize,m_fixed,h_450,w_450");
						tab.setPid(col_obj.optString("pid"));
						tab.setName(col_obj.optString("name"));
						tab.setOrder(col_obj.optInt("order"));
						activity.mListProduct.add(tab);
					}
					((TextView) activity.findViewById(R.id.include_horizontal_line_text))
							.setText("主题推荐");
				}
				activity.adapter1.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
				activity.Toast("请联系客服");
			}

		}
	}

	/**
	 * Sorts banners by ascending order; Integer.compare avoids the overflow a subtraction could
	 * hit with extreme order values.
	 */
	Comparator<ADInfo> comparator = new Comparator<ADInfo>() {
		static {
			fixHelper.fixfunc(new int[]{1031, 1032});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		@Override
		public int compare(ADInfo lhs, ADInfo rhs) {
			// 从小到大
			return Integer.compare(lhs.getOrder(), rhs.getOrder());
		}
	};
}
