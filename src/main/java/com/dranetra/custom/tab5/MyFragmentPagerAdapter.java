/*
 * Serves a fixed list of fragments to a ViewPager by position. The list passed in is kept by
 * reference, not copied, so later changes to it show through getCount and getItem.
 */
package com.dranetra.custom.tab5;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ali.fixHelper;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	
	static {
		fixHelper.fixfunc(new int[]{1759, 1760});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}	

	@Override
	public int getCount() {
		return list.size();
	}
	private List<Fragment> list;

	public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int arg0) {
		return list.get(arg0);
	}
	
}
