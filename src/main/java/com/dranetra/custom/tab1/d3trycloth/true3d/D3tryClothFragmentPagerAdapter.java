/*
 * Supplies the pager's four pages, each a new fragment built from its position, the shared product
 * id and the matching entry of the data list.
 */
package com.dranetra.custom.tab1.d3trycloth.true3d;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class D3tryClothFragmentPagerAdapter extends FragmentPagerAdapter {
	private String pid;
	private List<String> data;

	D3tryClothFragmentPagerAdapter(FragmentManager fm,String pid,List<String> data) {
		super(fm);
		this.pid=pid;
		this.data=data;
	}

	@Override
	public Fragment getItem(int position) {
		return new D3TryClothFragment(position,pid,data.get(position));
	}

	@Override
	public int getCount() {
		// Fixed at four, so the data list must hold at least four entries before the pager asks
		// for pages.
		return 4;
	}
}
