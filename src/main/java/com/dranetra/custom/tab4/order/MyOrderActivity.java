/*
 * Shows five order-status tabs in a ViewPager under a row of radio buttons, with an image
 * indicator that slides under the checked button. The launching intent's CURRENT_PAGE extra picks
 * the starting tab, which defaults to 0. That tab is checked, passed to the pager adapter and
 * selected. Swiping a page clicks the matching button, and checking a button animates the
 * indicator and switches the page, so the two stay in step. A receiver registered in onCreate and
 * unregistered in onDestroy handles "order_refresh" broadcasts. It finds tab fragments by their
 * pager tags and tells them to reload or drop a row.
 */
package com.dranetra.custom.tab4.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mivefen.dranetra.R;
import com.dranetra.custom.main.BaseFragmentActivity;

public class MyOrderActivity extends BaseFragmentActivity {

	private ViewPager mViewPager;
	private ImageView img_nav;
	private RadioGroup rg_nav_radioGroup;
	/**
	 * Screen width divided by the tab count. The radio buttons and the indicator image are all
	 * this wide.
	 */
	private int indicatorWidth;
	private MyOrderFragmentPagerAdapter mAdapter;
	/**
	 * Pixel offset where the indicator last came to rest. It is the start point of the next slide
	 * animation.
	 */
	private int currentIndicatorLeft = 0;
	/**
	 * FROM values are 1-based, one above the pager position. TAB1_CANCEL_ORDER and
	 * TAB1_PAY_SUCCESS are DO_WHAT values that are read only when FROM is TAB1, so they can share
	 * numbers with the TAB values.
	 */
	public static final int TAB1 = 1;
	public static final int TAB1_CANCEL_ORDER = 1;
	public static final int TAB1_PAY_SUCCESS = 2;
	public static final int TAB2 = 2;
	public static final int TAB3 = 3;
	public static final int TAB4 = 4;
	public static final int TAB5 = 5;
	public static final String CURRENT_PAGE = "currentIndex";
	public static final String DO_WHAT = "do_what";
	public static final String FROM = "from";
	public static final String CANCEL_ORDER_POSITION = "cancel_position";
	public static final String PAY_SUCCESS_POSITION = "pay_success";
	/**
	 * The array length sets the button count and the indicator width. It has to agree with the
	 * adapter's fixed count of 5.
	 */
	private String[] tabTitle = new String[] { "待付款", "待发货", "待收货", "待评价", "已完成" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab4_order_myorder);

		InitActionBar("我的订单");

		// initView must run before setListener, because setListener uses the views and the pager
		// that initView finds and sets up.
		initView();

		setListener();
		
		initFilter();
	}

	private void initView() {

		rg_nav_radioGroup = (RadioGroup) findViewById(R.id.radiogroup_nav);
		img_nav = (ImageView) findViewById(R.id.imgview_nav);
		mViewPager = (ViewPager) findViewById(R.id.tab4_order_myorder_viewpage);

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// This is integer division, so the remainder pixels are dropped. For example, 1080 / 5
		// gives 216.
		indicatorWidth = dm.widthPixels / tabTitle.length;

		ViewGroup.LayoutParams layoutParams = img_nav.getLayoutParams();
		layoutParams.width = indicatorWidth;
		img_nav.setLayoutParams(layoutParams);

		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		Intent intent = getIntent();
		// This is a zero-based pager position.
		int currentIndex = intent.getIntExtra(CURRENT_PAGE, 0);
		
		// For example, index 2 with a width of 216 gives 432. That value is the start and end of
		// the placement animation at the end of setListener.
		currentIndicatorLeft = indicatorWidth * currentIndex;

		// 添加五个RadioButton
		for (int i = 0; i < tabTitle.length; i++) {

			// The item is inflated against a temporary RadioGroup with attachToRoot false, so its
			// layout params resolve before it is added to the real group below.
			RadioButton rb = (RadioButton) mInflater.inflate(
					R.layout.nav_radiogroup_item, new RadioGroup(MyOrderActivity.this), false);

			// The id equals the child index. This lets check(currentIndex) and onCheckedChanged's
			// checkedId serve as both child index and page position.
			rb.setId(i);
			rb.setText(tabTitle[i]);
			rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth,
					ViewGroup.LayoutParams.MATCH_PARENT));

			rg_nav_radioGroup.addView(rb);
		}

		// The checked-change listener is not attached yet, so this only marks the button.
		// setListener places the indicator and the page itself.
		rg_nav_radioGroup.check(currentIndex);

		// The adapter receives the starting tab so that only that fragment loads as soon as its
		// view is created.
		mAdapter = new MyOrderFragmentPagerAdapter(getSupportFragmentManager(), currentIndex);

		// With five pages, a limit of 4 keeps every other page within range of the selected one,
		// so their fragments are kept instead of being torn down off screen.
		mViewPager.setOffscreenPageLimit(4);
		mViewPager.setAdapter(mAdapter);

	}

	private void setListener() {

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// This guards against a position with no matching button.
				if (rg_nav_radioGroup != null && rg_nav_radioGroup.getChildCount() > position) {
					// Clicking the button sends a swipe through onCheckedChanged, so the indicator
					// animates the same way it does for a tap.
					rg_nav_radioGroup.getChildAt(position).performClick();
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		rg_nav_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// checkedId works as a child index only because initView set each button's id to
				// its position.
				if (rg_nav_radioGroup.getChildAt(checkedId) != null) {

					// The from and to values are offsets from the image's laid-out position.
					// setFillAfter keeps the image at the end offset. For example, moving from tab
					// 1 to tab 3 with a width of 216 slides it from 216 to 648.
					TranslateAnimation animation = new TranslateAnimation(
							currentIndicatorLeft, (((RadioButton) rg_nav_radioGroup
									.getChildAt(checkedId)).getLeft()), 0f, 0f);

					animation
							.setInterpolator(new LinearInterpolator());

					animation.setDuration(200);
					animation.setFillAfter(true);
					img_nav.startAnimation(animation);
					// Passing false jumps straight to the page with no scrolling.
					mViewPager.setCurrentItem(checkedId, false);

					// This is stored after the animation starts, so the next slide begins where
					// this one ends.
					currentIndicatorLeft = rg_nav_radioGroup
							.getChildAt(checkedId).getLeft();
				}

			}
		});

		Intent intent = getIntent();
		// This reads the same extra that initView used.
		int currentIndex = intent.getIntExtra(CURRENT_PAGE, 0);

		// A zero-length move with fill-after places the indicator at the offset computed in
		// initView, with no visible motion.
		TranslateAnimation animation = new TranslateAnimation(
				currentIndicatorLeft, currentIndicatorLeft, 0f, 0f);

		animation.setInterpolator(new LinearInterpolator());

		animation.setDuration(200);
		animation.setFillAfter(true);
		img_nav.startAnimation(animation);
		mViewPager.setCurrentItem(currentIndex);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Any exception from dismissing the dialog is printed and ignored, so the receiver is
		// still unregistered below.
		try {
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This pairs with the registration in initFilter. Unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		unregisterReceiver(receiver);

	}

	private void initFilter() {
		IntentFilter filter = new IntentFilter();
		// This is the same action string that onReceive checks.
		filter.addAction("order_refresh");
		registerReceiver(receiver, filter);
	}

	/**
	 * The field is set at construction, so it already exists when initFilter registers it.
	 */
	private MyBroadcastReceiver receiver = new MyBroadcastReceiver();

	public class MyBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent == null) {
				return;
			}

			String action = intent.getAction();
			if ("order_refresh".equals(action)) {

				// A missing FROM defaults to 0, which matches no case, and so does TAB5. Either
				// does nothing.
				int fromWhere = intent.getIntExtra(FROM, 0);
				switch (fromWhere) {
				case TAB1: {
					// A missing DO_WHAT, or any value other than the two handled here, does
					// nothing.
					int doWhat = intent.getIntExtra(DO_WHAT, 0);
					switch (doWhat) {
					case TAB1_CANCEL_ORDER: {
						int position = intent.getIntExtra(
								CANCEL_ORDER_POSITION, 0);

						cancelOrder(position);
					}
						break;
					case TAB1_PAY_SUCCESS: {

						int position = intent
								.getIntExtra(PAY_SUCCESS_POSITION, 0);
						paySuccess(position);
					}
						break;
					}

				}
					break;
				case TAB2: {
					remandOrder();
				}
					break;
				case TAB3: {
					receiveProduct();
				}
					break;
				case TAB4: {
					completeOrder();
				}
					break;

				}
			}
		}

		private void cancelOrder(int position) {
			// FragmentPagerAdapter tags its fragments as "android:switcher:<viewId>:<position>".
			// The lookup returns null if that page's fragment was never created.
			String tag = "android:switcher:" + R.id.tab4_order_myorder_viewpage
					+ ":" + 0;
			MyOrderFragment tabFragment1 = (MyOrderFragment) getSupportFragmentManager()
					.findFragmentByTag(tag);
			// A fragment with no view is skipped.
			if (tabFragment1 != null && tabFragment1.getView() != null) {
				tabFragment1.Tab1RemoveData(position);
			}

		}

		/**
		 * Removes the paid row from position 0, reloads position 1 from its first page, and then
		 * shows position 1.
		 */
		private void paySuccess(int position) {
			String tag = "android:switcher:" + R.id.tab4_order_myorder_viewpage
					+ ":" + 0;
			MyOrderFragment tabFragment1 = (MyOrderFragment) getSupportFragmentManager()
					.findFragmentByTag(tag);
			if (tabFragment1 != null && tabFragment1.getView() != null) {
				tabFragment1.Tab1RemoveData(position);
			}

			tag = "android:switcher:" + R.id.tab4_order_myorder_viewpage + ":"
					+ 1;
			MyOrderFragment tabFragment2 = (MyOrderFragment) getSupportFragmentManager()
					.findFragmentByTag(tag);
			if (tabFragment2 != null && tabFragment2.getView() != null) {
				tabFragment2.Tab1PaySuccess(position);
			}
			// The page change fires onPageSelected, which clicks button 1 and moves the indicator.
			mViewPager.setCurrentItem(1);
		}

		/**
		 * Reloads the position-1 list from its first page.
		 */
		private void remandOrder() {
			String tag = "android:switcher:" + R.id.tab4_order_myorder_viewpage
					+ ":" + 1;
			MyOrderFragment tabFragment2 = (MyOrderFragment) getSupportFragmentManager()
					.findFragmentByTag(tag);
			if (tabFragment2 != null && tabFragment2.getView() != null) {
				tabFragment2.Tab2Remand();
			}
		}

		/**
		 * Reloads positions 2 and 3, then shows position 3. TAB4 - 1 turns the 1-based tab number
		 * into a pager position.
		 */
		private void receiveProduct() {
			String tag = "android:switcher:" + R.id.tab4_order_myorder_viewpage
					+ ":" + 2;
			MyOrderFragment tabFragment3 = (MyOrderFragment) getSupportFragmentManager()
					.findFragmentByTag(tag);
			if (tabFragment3 != null && tabFragment3.getView() != null) {
				tabFragment3.Tab3getProduct();
			}
			tag = "android:switcher:" + R.id.tab4_order_myorder_viewpage + ":"
					+ 3;
			MyOrderFragment tabFragment4 = (MyOrderFragment) getSupportFragmentManager()
					.findFragmentByTag(tag);
			if (tabFragment4 != null && tabFragment4.getView() != null) {
				tabFragment4.Tab3getProduct();
			}
			mViewPager.setCurrentItem(TAB4 - 1);
		}

		/**
		 * Reloads positions 3 and 4, then shows position 4.
		 */
		private void completeOrder() {
			String tag = "android:switcher:" + R.id.tab4_order_myorder_viewpage
					+ ":" + 3;
			MyOrderFragment tabFragment4 = (MyOrderFragment) getSupportFragmentManager()
					.findFragmentByTag(tag);
			if (tabFragment4 != null && tabFragment4.getView() != null) {
				tabFragment4.Tab3getProduct();
			}
			tag = "android:switcher:" + R.id.tab4_order_myorder_viewpage + ":"
					+ 4;
			MyOrderFragment tabFragment5 = (MyOrderFragment) getSupportFragmentManager()
					.findFragmentByTag(tag);
			if (tabFragment5 != null && tabFragment5.getView() != null) {
				tabFragment5.Tab3getProduct();
			}
			mViewPager.setCurrentItem(TAB5 - 1);
		}
	}

}
