/*
 * Hosts the two withdrawal pages, bank card and Alipay, in a ViewPager under a two-button tab bar
 * with a sliding indicator. The intent's CURRENT_PAGE extra picks the starting page. Selecting a
 * page clicks the matching button, and checking a button animates the indicator and moves the
 * pager, so tabs and pages stay in step.
 */
package com.dranetra.custom.tab4.purse.in.withdraw;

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

public class WithDrawActivity extends BaseFragmentActivity {

	public static final String CURRENT_PAGE = "currentIndex";

	private RadioGroup rg_nav_radioGroup;
	private ImageView img_nav;
	private ViewPager mViewPager;
	private String[] tabTitle = new String[] { "提现到银行卡", "提现到支付宝" };
	private int indicatorWidth;
	private int currentIndicatorLeft = 0;
	private LayoutInflater mInflater;
	private WithDrawFragmentAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab4_purse_withdraw);
		InitActionBar("提现");
		initView();

		setListener();
	}

	private void initView() {
		// 导航条
		rg_nav_radioGroup = (RadioGroup) findViewById(R.id.radiogroup_nav);
		img_nav = (ImageView) findViewById(R.id.imgview_nav);
		mViewPager = (ViewPager) findViewById(R.id.fragment_tab4_purse_withdraw_viewpage);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Each tab and the indicator are half the screen wide; on a 1080px screen that is 540px.
		indicatorWidth = dm.widthPixels / 2;
		ViewGroup.LayoutParams lp = img_nav.getLayoutParams();
		lp.width = indicatorWidth;
		img_nav.setLayoutParams(lp);

		mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		int currentIndex = this.getIntent().getIntExtra(CURRENT_PAGE, 0);
		// Example: CURRENT_PAGE 1 on a 1080px screen puts the indicator's left edge at 540.
		currentIndicatorLeft = indicatorWidth * currentIndex;
		for (int i = 0; i < tabTitle.length; i++) {
			RadioButton rb = (RadioButton) mInflater.inflate(R.layout.nav_radiogroup_item, new RadioGroup(this), false);
			// Button ids equal their index, so checkedId serves as both the child index and the
			// page position in the listener below.
			rb.setId(i);
			rb.setText(tabTitle[i]);
			rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			rg_nav_radioGroup.addView(rb);
		}

		rg_nav_radioGroup.check(currentIndex);

		mAdapter = new WithDrawFragmentAdapter(getSupportFragmentManager(), currentIndex);
		// A limit of 2 keeps both pages in memory while switching between them.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setAdapter(mAdapter);
	}

	private void setListener() {
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				if (rg_nav_radioGroup != null && rg_nav_radioGroup.getChildCount() > position) {
					// Clicking the RadioButton checks it, which fires onCheckedChanged and moves
					// the indicator.
					rg_nav_radioGroup.getChildAt(position).performClick();
				}
			}
		});

		rg_nav_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (rg_nav_radioGroup.getChildAt(checkedId) != null) {
					// Slides from the last recorded left edge to the new button's left. fillAfter
					// keeps the indicator there, because only the animation offsets it and the
					// view itself stays put.
					TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, ((RadioButton) rg_nav_radioGroup.getChildAt(checkedId)).getLeft(), 0f, 0f);
					animation.setInterpolator(new LinearInterpolator());
					animation.setDuration(200);
					animation.setFillAfter(true);
					// 执行位移动画
					img_nav.startAnimation(animation);
					mViewPager.setCurrentItem(checkedId, false); // ViewPager
																	// 跟随一起
																	// 切换

					// 记录当前 下标的距最左侧的 距离
					currentIndicatorLeft = rg_nav_radioGroup.getChildAt(checkedId).getLeft();
				}
			}
		});

		int currentIndex = this.getIntent().getIntExtra(CURRENT_PAGE, 0);

		// A still animation from currentIndicatorLeft to itself places the indicator on the
		// starting tab without waiting for a check change.
		TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, currentIndicatorLeft, 0f, 0f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(200);
		animation.setFillAfter(true);
		img_nav.startAnimation(animation); // 执行位移动画
		mViewPager.setCurrentItem(currentIndex); // ViewPager 跟随一起 切换
	}
}
