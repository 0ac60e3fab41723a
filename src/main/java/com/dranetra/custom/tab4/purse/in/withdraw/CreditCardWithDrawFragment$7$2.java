/*
 * Runs on the main thread after the withdrawal request errors. It posts HTTP_FAIL1, which the
 * handler turns into the toast asking the user to check the network.
 */
package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class CreditCardWithDrawFragment$7$2 implements Runnable {
	final CreditCardWithDrawFragment$7 parent;

	static {
		fixHelper.fixfunc(new int[] { 2086, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	CreditCardWithDrawFragment$7$2(CreditCardWithDrawFragment$7 parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		CreditCardWithDrawFragment.handlerOf(parent.fragment).sendEmptyMessage(CreditCardWithDrawFragment.HTTP_FAIL1);
	}
}
