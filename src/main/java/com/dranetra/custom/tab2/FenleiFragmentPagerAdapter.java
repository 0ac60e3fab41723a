/*
 * Supplies the two pages of the first category pager, a FenleiTab1 at position 0 and a FenleiTab2
 * at position 1.
 */
package com.dranetra.custom.tab2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FenleiFragmentPagerAdapter extends FragmentPagerAdapter {

	
	public FenleiFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return 2;
	}
	/**
	 * FragmentPagerAdapter asks here only when no fragment for the position is already held, so
	 * each call builds a new instance.
	 */
	@Override
	public Fragment getItem(int position) {
		Fragment fragment;
		switch (position) {
		case 0:
			fragment =new FenleiTab1();
			break;
		case 1:
			fragment =new FenleiTab2();
			break;
		default:
			fragment =new FenleiTab1();

			break;
		}
		return fragment;
	}

}
