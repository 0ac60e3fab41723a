/*
 * Click listener for the whole-balance button. It copies the current user's stored total into the
 * amount field.
 */
package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.UserBean;

class AlipayWithDrawFragment$5 implements View.OnClickListener {
	final AlipayWithDrawFragment fragment;

	static {
		fixHelper.fixfunc(new int[] { 3919, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	AlipayWithDrawFragment$5(AlipayWithDrawFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 全部提现: the amount becomes the whole balance.
	 */
	@Override
	public void onClick(View view) {
		// setText fires the amount TextWatcher, so a total with more than two decimals is cut to
		// two before confirm can send it.
		AlipayWithDrawFragment.withDrawMoneyOf(fragment).setText(UserBean.getCurrentUser(fragment.getActivity()).getTotalMoney());
	}
}
