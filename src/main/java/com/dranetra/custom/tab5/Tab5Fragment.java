/*
 * Hosts a two-page ViewPager with one tab button per page and a cursor strip under them. A tap on
 * a button only sets the pager's current item; onPageSelected, reached by taps and swipes alike,
 * recolors the buttons and slides the cursor, so the highlight changes in that one place. The root
 * view is cached, so initView runs once per fragment instance and its views and listeners survive
 * later onCreateView calls.
 */
package com.dranetra.custom.tab5;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.tab5.findbu.FindBuFragment;
import com.dranetra.custom.tab5.sellbu.XianhuoFragment;
import com.mivefen.dranetra.R;

import java.util.ArrayList;

public class Tab5Fragment extends Fragment implements ViewPager.OnPageChangeListener,View.OnClickListener{

	
	static {
		fixHelper.fixfunc(new int[]{1910, 1911, 1912, 1913, 1914, 1915, 1916, 1917});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}	
	

	/**
	 * The view is built once and kept; it is taken from an earlier parent before it is returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_tab5, container, false);
			initView();
		}
		// A kept view may still sit in the container of an earlier call; adding a view that
		// already has a parent throws IllegalStateException, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * Page 0 is 现货, page 1 订做; the two buttons share the screen width, and the cursor is as
	 * wide as one.
	 */
	private void initView() {
		myviewpager = (ViewPager) rootView.findViewById(R.id.tab5_viewpager);
		cursor = (ImageView) rootView.findViewById(R.id.tab5_cursor);
		myoffer = (TextView) rootView.findViewById(R.id.tab5_myoffer);
		myfind = (TextView) rootView.findViewById(R.id.tab5_myfind);
		xianhuo = (Button) rootView.findViewById(R.id.tab5_xianhuo);
		dingzuo = (Button) rootView.findViewById(R.id.tab5_dingzuo);
		btnArgs = new Button[] { xianhuo, dingzuo };

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Integer halves: a 1081-pixel screen gives 540 for each button and for the cursor.
		widthArgs = new int[] { dm.widthPixels / 2, dm.widthPixels / 2 };
		ViewGroup.LayoutParams lp = cursor.getLayoutParams();
		lp.width = widthArgs[0];
		cursor.setLayoutParams(lp);

		fragments = new ArrayList<Fragment>();
		fragments.add(new XianhuoFragment());
		fragments.add(new FindBuFragment());
		myviewpager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments));
		myviewpager.addOnPageChangeListener(this);
		xianhuo.setOnClickListener(this);
		dingzuo.setOnClickListener(this);
		myoffer.setOnClickListener(new Tab5Fragment$1(this));
		myfind.setOnClickListener(new Tab5Fragment$2(this));
		// Sets the starting highlight by hand, since the pager does not report its initial page 0
		// to onPageSelected.
		resetButtonColor();
		xianhuo.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color2));
	}


	
	private View rootView;//缓存Fragment view

	private ViewPager myviewpager;
	private ImageView cursor;
	private TextView myoffer, myfind;
	private ArrayList<Fragment> fragments;

	/**
	 * Offset the cursor was last moved to, used as the start of the next slide.
	 */
	float cursorX = 0;
	private Button xianhuo;
	private Button dingzuo;
	private Button[] btnArgs;

	private int[] widthArgs;

	/**
	 * Slides the cursor from where it is to under the button of the page.
	 */
	public void cursorAnim(int position) {
		float x = 0;
		// Adds the widths of the buttons before the page: on a 1080-pixel screen page 1 gives 540
		// and page 0 gives 0.
		for (int i = 0; i < position; i++) {
			x += widthArgs[i];
		}
		TranslateAnimation animation = new TranslateAnimation(cursorX, x, 0, 0);
		animation.setDuration(200);
		// Keeps the cursor drawn at the end offset while its layout position stays put, which is
		// why the offset lives in cursorX.
		animation.setFillAfter(true);
		cursor.startAnimation(animation);
		cursorX = x;
	}
	
	@Override
	public void onClick(View arg0) {
		if (arg0 == xianhuo) {
			myviewpager.setCurrentItem(0);
		} else if (arg0 == dingzuo) {
			myviewpager.setCurrentItem(1);
		}
	}

	@Override
	public void onPageSelected(int position) {
		resetButtonColor();
		// position indexes btnArgs, so the adapter must not offer more pages than there are
		// buttons.
		btnArgs[position].setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color2));
		cursorAnim(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	public void resetButtonColor() {
		for (Button button : btnArgs) {
			button.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_black));
		}
	}
}
