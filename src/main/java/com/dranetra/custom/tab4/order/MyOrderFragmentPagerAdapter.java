/*
 * Supplies one MyOrderFragment for each of the five pager positions, 0 to 4. Each fragment is told
 * its position and the activity's starting tab, so only the starting tab loads as soon as its view
 * is created. FragmentPagerAdapter calls getItem only when no fragment exists under that
 * position's tag.
 */
package com.dranetra.custom.tab4.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MyOrderFragmentPagerAdapter extends FragmentPagerAdapter {

	private int currentIndex;

	public MyOrderFragmentPagerAdapter(FragmentManager fm, int currentIndex) {
		super(fm);
		this.currentIndex = currentIndex;
	}

	@Override
	public Fragment getItem(int position) {

		return new MyOrderFragment(position, currentIndex);
	}

	@Override
	public int getCount() {

		return 5;
	}

}
