package com.dranetra.custom.tab5;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;

import java.util.ArrayList;

/**
 * Page-change listener and click listener in one class; all three ViewPager callbacks must stay
 * implemented.
 */
public class Tab5Fragment extends Fragment implements ViewPager.OnPageChangeListener,View.OnClickListener{

	
	static {
		fixHelper.fixfunc(new int[]{1910, 1911, 1912, 1913, 1914, 1915, 1916, 1917});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}	
	

	@Override
	public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
	
	private native void initView();


	
	private View rootView;//缓存Fragment view

	private ViewPager myviewpager;
	private ImageView cursor;
	private TextView myoffer, myfind;
	/**
	 * Pages handed to MyFragmentPagerAdapter, which keeps this same list rather than a copy.
	 */
	private ArrayList<Fragment> fragments;

	/**
	 * Cursor position starts at 0, the left edge, before any page is selected.
	 */
	float cursorX = 0;
	private Button xianhuo;
	private Button dingzuo;
	private Button[] btnArgs;

	private int[] widthArgs;

	public native void cursorAnim(int position);
	
	@Override
	public native void onClick(View arg0);

	@Override
	public native void onPageSelected(int position);

	@Override
	public native void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	@Override
	public native void onPageScrollStateChanged(int state);
	
	public native void resetButtonColor();
}
