/*
 * Supplies the explosion ViewPager with one page per group. getCount is the size of the group
 * list, and getItem builds a new ExplosionFragment from the group at that index, sharing the
 * activity. FragmentPagerAdapter calls getItem only when it holds no fragment for that position.
 */
package com.dranetra.custom.tab1.explosion;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dranetra.custom.bean.ExplosionBean;

import java.util.List;

class ExplosionFragmentAdapter extends FragmentPagerAdapter {
	private List<ExplosionBean> bean;
	private ExplosionActivity activity;

	ExplosionFragmentAdapter(FragmentManager fm, List<ExplosionBean> bean, ExplosionActivity activity) {
		super(fm);
		this.bean = bean;
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return new ExplosionFragment(bean.get(position), position, activity);
	}

	@Override
	public int getCount() {
		return bean.size();
	}

}
