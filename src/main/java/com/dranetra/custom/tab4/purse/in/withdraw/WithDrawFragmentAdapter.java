/*
 * Supplies the withdrawal pager's pages: position 0 creates the bank-card fragment and any other
 * position the Alipay fragment. getCount fixes the number of pages at two, and each getItem call
 * builds a new instance.
 */
package com.dranetra.custom.tab4.purse.in.withdraw;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** 
 * @ClassName: WithDrawFragmentAdapter
 * @Description:提现页面签fragment适配器
 
 */
public class WithDrawFragmentAdapter extends FragmentPagerAdapter {

	private int currentIndex;

	public WithDrawFragmentAdapter(FragmentManager fm, int defaultIndex) {
		super(fm);
		this.currentIndex = defaultIndex;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0)
			return new CreditCardWithDrawFragment();
		else
			return new AlipayWithDrawFragment();

	}

	@Override
	public int getCount() {
		return 2;
	}

}
