/*
 * Checks the withdrawal form when confirm is clicked and, only if it passes, opens the pay-code
 * dialog through callUsePassword.
 */
package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.main.ToastUtil;

class CreditCardWithDrawFragment$3 implements View.OnClickListener {
	final CreditCardWithDrawFragment fragment;

	static {
		fixHelper.fixfunc(new int[] { 2898, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	CreditCardWithDrawFragment$3(CreditCardWithDrawFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Asks for the pay code once a card is chosen and an amount is typed.
	 */
	@Override
	public void onClick(View view) {
		String money = CreditCardWithDrawFragment.withDrawMoneyOf(fragment).getText().toString();
		// An empty id means no card has been loaded or picked yet.
		if (CreditCardWithDrawFragment.creditcardIdOf(fragment).equals("")) {
			ToastUtil.showToast("请先添加银行卡");
		} else if (money.equals("") || Double.parseDouble(money) <= 0) {
			ToastUtil.showToast("请输入提现金额");
		} else {
			CreditCardWithDrawFragment.callUsePassword(fragment);
		}
	}
}
