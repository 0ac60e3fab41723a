/*
 * Runs on the main thread after the card-list request fails. It posts an empty HTTP_FAIL message,
 * and the fragment's handler turns that into the query-failed toast.
 */
package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class CreditCardWithDrawFragment$1$2 implements Runnable {
	final CreditCardWithDrawFragment$1 parent;

	static {
		fixHelper.fixfunc(new int[] { 5078, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	CreditCardWithDrawFragment$1$2(CreditCardWithDrawFragment$1 parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		CreditCardWithDrawFragment.handlerOf(parent.fragment).sendEmptyMessage(CreditCardWithDrawFragment.HTTP_FAIL);
	}
}
