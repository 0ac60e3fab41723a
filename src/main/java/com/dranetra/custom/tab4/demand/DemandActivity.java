/*
 * Shows the user's demands in four pager tabs, with a sliding indicator under a row of radio
 * buttons. On creation only the loading view is set up. upData requests the list, and its
 * callbacks reach DemandHandler on the UI thread, which parses and sorts the beans, hides the
 * loading view and only then builds the tabs and their listeners. Radio buttons and pages share
 * indexes 0 to 3, so switching either side switches the other. When a detail screen returns,
 * onActivityResult edits the already created page fragments in place instead of reloading.
 */
package com.dranetra.custom.tab4.demand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.DemandBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.BeanParser;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseFragmentActivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DemandActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Values of the DEMAND_1_PROVIDE_STR result extra (1, 3, 4) that tell onActivityResult which
	 * pages to change; DEMAND_1_PROVIDE_0 is also the default when the extra is absent.
	 */
	public static final int DEMAND_1_PROVIDE_1 = 3;
	public static final int DEMAND_1_PROVIDE_2 = 4;
	/**
	 * Message codes for the outcome of the list request.
	 */
	private static final int SUCCESS = 105;
	private static final int FAIL = 106;

	public static final String DEMAND_1_PROVIDE_STR = "data_return";
	public static final String DEMAND_BEAN = "bean";
	public static final String DEMAND_DID = "did";
	/**
	 * The only request code onActivityResult acts on; results for other codes are ignored.
	 */
	public static final int DEMAND_DETAIL = 1;
	public static final int DEMAND_1_PROVIDE_0 = 1;
	
	private LayoutInflater mInflater;
	/**
	 * Parsed demands, cleared and refilled on every successful load and passed to the pager
	 * adapter.
	 */
	private List<DemandBean> mListShow1 = new ArrayList<>();

	private LinearLayout mDataLoading;
	private TextView mDataLoadingTip;

	DemandHandler ttsHandler = new DemandHandler(this);
	private ImageView img_nav;
	private int indicatorWidth;
	private RadioGroup rg_nav_radioGroup;
	private MyDemandFragmentAdapter mAdapter;
	private ViewPager mViewPager;

	/**
	 * Orders beans ascending by the text of their create_time; because strings are compared,
	 * "1000" sorts before "900", and only values of equal length follow numeric order.
	 */
	Comparator<DemandBean> comparator = new Comparator() {
		@Override
		public int compare(Object lhs, Object rhs) {
			DemandBean tab3 = (DemandBean) lhs;
			DemandBean tab31 = (DemandBean) rhs;
			return compareCreateTime(tab3, tab31);
		}

		public int compareCreateTime(DemandBean tab3, DemandBean tab31) {
			return (tab3.getCreate_time() + "")
					.compareTo((tab31.getCreate_time() + ""));
		}
	};
	/**
	 * X offset the indicator was last animated to; each tab change animates from here to the new
	 * button's left edge.
	 */
	private int currentIndicatorLeft = 0;


	/**
	 * Four titles, matching the quarter-screen button and indicator width and the four page
	 * positions.
	 */
	private String[] tabTitle = { "寻找中", "已提供", "已完成", "全部" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab4_myneed);
		InitActionBar("我的需求");
		initLoadView();
		// The tabs are not built here; initView waits for the first successful response.
		query();
	}

	private void initLoadView() {
		mDataLoading = (LinearLayout) findViewById(R.id.include_shujujiazai);
		mDataLoadingTip = (TextView) findViewById(R.id.include_shujujiazai_txt);
		mDataLoadingTip.setOnClickListener(this);
	}

	private void query() {
		mDataLoadingTip.setText("数据加载中");
		upData();
	}
	private void upData() {
		UserBean bean = UserBean.getCurrentUser(DemandActivity.this);
		RequestParams params = ApiRequestFactory.getDemandList(bean.getUid(), bean.getPassword());
		HttpRequest task = new HttpRequest(params) {
			@Override
			public void handleResponse(final String response) {
				DemandActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.what = SUCCESS;
						msg.obj = response;
						ttsHandler.sendMessage(msg);
					}
				});
			}

			@Override
			public void handleError(final String error) {
				DemandActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Message msg = new Message();
						msg.what = FAIL;
						msg.obj = error;
						ttsHandler.sendMessage(msg);
					}
				});
			}
		};
		task.execute();
	}
	private void initView(List<DemandBean> list) {
		rg_nav_radioGroup = (RadioGroup) findViewById(R.id.radiogroup_nav);
		img_nav = (ImageView) findViewById(R.id.imgview_nav);
		mViewPager = (ViewPager) findViewById(R.id.tab4_myneed_viewpage);

		final DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Each tab takes a quarter of the screen width, for example 270 px on a 1080 px wide
		// display.
		indicatorWidth = dm.widthPixels / 4;
		ViewGroup.LayoutParams lp = img_nav.getLayoutParams();
		lp.width = indicatorWidth;
		img_nav.setLayoutParams(lp);
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < tabTitle.length; i++) {
			RadioButton rb = (RadioButton) mInflater.inflate(
					R.layout.nav_radiogroup_item, new RadioGroup(this), false);
			// Each button's ID equals its index, so the checked ID passed to onCheckedChanged also
			// serves as the child index and the page index.
			rb.setId(i);
			rb.setText(tabTitle[i]);
			rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth,
					ViewGroup.LayoutParams.MATCH_PARENT));
			rg_nav_radioGroup.addView(rb);
		}
		// Checked before setListener attaches the change listener, so this first check runs no
		// animation or page switch.
		rg_nav_radioGroup.check(0);

		mAdapter = new MyDemandFragmentAdapter(
				getSupportFragmentManager(), list);
		// With four pages, a limit of 4 keeps every page fragment alive, so onActivityResult can
		// find them by tag.
		mViewPager.setOffscreenPageLimit(4);
		mViewPager.setAdapter(mAdapter);
	}
	private void setListener() {
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Swiping clicks the matching radio button, which goes through onCheckedChanged to
				// move the indicator.
				if (rg_nav_radioGroup != null
						&& rg_nav_radioGroup.getChildCount() > arg0) {
					((RadioButton) rg_nav_radioGroup.getChildAt(arg0))
							.performClick();
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

		});
		rg_nav_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				if (rg_nav_radioGroup.getChildAt(arg1) != null) {
					TranslateAnimation animation = new TranslateAnimation(
							currentIndicatorLeft, ((RadioButton) rg_nav_radioGroup.getChildAt(arg1)).getLeft(), 0f, 0f);
					animation.setInterpolator(new LinearInterpolator());
					animation.setDuration(200);
					animation.setFillAfter(true);
					img_nav.startAnimation(animation);

					// Switches without smooth scrolling; when reached from a swipe, the pager is
					// already on this page.
					mViewPager.setCurrentItem(arg1, false);
					// Saved after the animation starts, so the next change begins where this one
					// ends.
					currentIndicatorLeft = ((RadioButton) rg_nav_radioGroup
							.getChildAt(arg1)).getLeft();
				}
			}
		});

		// Animates from the current offset to itself with fillAfter, which places the indicator at
		// its start position, 0 on the first build.
		TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft,
				(currentIndicatorLeft), 0, 0);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(200);
		animation.setFillAfter(true);
		img_nav.startAnimation(animation);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any exception from dismissing is caught and logged, so the rest of teardown still runs.
		try {
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Drops queued result messages so the handler does not build views after destroy.
		ttsHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.include_shujujiazai_txt:
			// Ignores taps while loading, so only one list request runs at a time.
			if (!mDataLoadingTip.getText().equals("数据加载中")) {
				query();
			}
			break;

		default:
			break;
		}
	}

	//数据更新
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case DEMAND_DETAIL:
				// A missing extra falls back to DEMAND_1_PROVIDE_0 and takes the last branch
				// below.
				int returnToRefresh = data.getIntExtra(DEMAND_1_PROVIDE_STR,
						DEMAND_1_PROVIDE_0);
				String did = data.getStringExtra(DEMAND_DID);
				DemandBean bean = (DemandBean) data.getSerializableExtra(DEMAND_BEAN);
				// Result 3: the demand leaves page 1, is added to page 2 with status "4", and its
				// status becomes "4" on page 3.
				if (returnToRefresh == DEMAND_1_PROVIDE_1) {
					// Fragments are looked up by the tag "android:switcher:<pager id>:<position>",
					// and each is changed only when found with its view created; every page is
					// cast to MyDemandTab1.
					MyDemandTab1 fragment = (MyDemandTab1) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:" + R.id.tab4_myneed_viewpage + ":" + 1);
					if (fragment != null && fragment.getView() != null) {
						fragment.removeData(did);
					}
					MyDemandTab1 fragment2 = (MyDemandTab1) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:" + R.id.tab4_myneed_viewpage + ":" + 2);
					if (fragment2 != null && fragment2.getView() != null) {
						bean.setStatus("4");
						fragment2.addData(bean);
					}
					MyDemandTab1 fragment3 = (MyDemandTab1) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:" + R.id.tab4_myneed_viewpage + ":" + 3);
					if (fragment3 != null && fragment3.getView() != null) {
						fragment3.changeData(did, "4");
					}

				} else if (returnToRefresh == DEMAND_1_PROVIDE_2) {
					// Result 4: the demand leaves page 1, and its status becomes "3" on page 3.
					MyDemandTab1 fragment = (MyDemandTab1) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:" + R.id.tab4_myneed_viewpage + ":" + 1);
					if (fragment != null && fragment.getView() != null) {
						fragment.removeData(did);
					}
					MyDemandTab1 fragment3 = (MyDemandTab1) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:" + R.id.tab4_myneed_viewpage + ":" + 3);
					if (fragment3 != null && fragment3.getView() != null) {
						fragment3.changeData(did, "3");
					}

				} else if (returnToRefresh == DEMAND_1_PROVIDE_0) {
					// Result 1, or no extra: the demand leaves page 0, and its status becomes "2"
					// on page 3.
					MyDemandTab1 fragment = (MyDemandTab1) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:" + R.id.tab4_myneed_viewpage + ":" + 0);
					if (fragment != null && fragment.getView() != null) {
						fragment.removeData(did);
					}
					MyDemandTab1 fragment3 = (MyDemandTab1) getSupportFragmentManager()
							.findFragmentByTag("android:switcher:" + R.id.tab4_myneed_viewpage + ":" + 3);
					if (fragment3 != null && fragment3.getView() != null) {
						fragment3.changeData(did, "2");
					}

				}
				break;
				
			default:
				break;
			}
		}

	}

	/**
	 * Static handler that reaches the activity through a SoftReference; messages are dropped once
	 * the reference is cleared.
	 */
	static class DemandHandler extends Handler {

		SoftReference<DemandActivity> activityRef;

		DemandHandler(DemandActivity activity) {
			activityRef = new SoftReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final DemandActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
				case SUCCESS:
					try {
						handleDemandList(activity, (String) msg.obj);
					} catch (JSONException e) {
						e.printStackTrace();
						// The tabs are not built on this path, since initView only runs after a
						// full parse.
						activity.mDataLoadingTip.setText("数据加载失败");
					}
					break;

				case FAIL:
					// Same failure text as a bad parse; tapping it calls query again.
					activity.mDataLoadingTip.setText("数据加载失败");
					break;

				default:
					break;
				}
			}
		
		}

		/**
		 * 需求列表
		 * @param activity
		 * @param result
		 * @throws JSONException
		 */
		private void handleDemandList(DemandActivity activity, String result) throws JSONException {
			JSONObject jsonObject = new JSONObject(result);
			// getJSONArray throws when "content" is missing. The error is logged, and the
			// loading view stays visible with the failure text, so a click can retry.
			JSONArray jsonArray = jsonObject.getJSONArray("content");
			
			activity.mListShow1.clear();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				DemandBean data = new DemandBean();
				// Each element is re-serialised and parsed by BeanParser; the result replaces the
				// DemandBean created just above.
				data = BeanParser.parseDemand(json.toString());
				activity.mListShow1.add(data);
			}
			// Sorted before the pages receive the list, so every tab sees ascending create_time
			// order.
			Collections.sort(activity.mListShow1, activity.comparator);
			activity.mDataLoading.setVisibility(View.GONE);
			// initView must run before setListener, which uses the pager and radio group that
			// initView looks up.
			activity.initView(activity.mListShow1);
			activity.setListener();

		}
	}


}
