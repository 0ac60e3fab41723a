package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.main.ToastUtil;

/**
 * Click listener on the confirm button. It requires a bound account and a positive amount, then
 * opens the pay-code dialog through callUsePassword.
 */
class AlipayWithDrawFragment$3 implements View.OnClickListener {
	final AlipayWithDrawFragment fragment;

	static {
		fixHelper.fixfunc(new int[] { 4298, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	AlipayWithDrawFragment$3(AlipayWithDrawFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Asks for the pay code once an account is bound and an amount is typed.
	 */
	@Override
	public void onClick(View view) {
		String money = AlipayWithDrawFragment.withDrawMoneyOf(fragment).getText().toString();
		// alipay_id stays "" until handleSuccess reads one from the server, so a failed or empty
		// account query stops the flow here.
		if (AlipayWithDrawFragment.alipayIdOf(fragment).equals("")) {
			ToastUtil.showToast("请先绑定支付宝");
		} else if (money.equals("") || Double.parseDouble(money) <= 0) {
			ToastUtil.showToast("请输入提现金额");
		} else {
			AlipayWithDrawFragment.callUsePassword(fragment);
		}
	}
}
