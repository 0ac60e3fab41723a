/*
 * Runnable that sends an empty HTTP_FAIL1 message when the withdrawal request fails, so the
 * handler shows the "提现失败" toast.
 */
package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class AlipayWithDrawFragment$8$2 implements Runnable {
	final AlipayWithDrawFragment$8 parent;

	static {
		fixHelper.fixfunc(new int[] { 3920, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	AlipayWithDrawFragment$8$2(AlipayWithDrawFragment$8 request) {
		parent = request;
	}

	@Override
	public void run() {
		AlipayWithDrawFragment.handlerOf(parent.fragment).sendEmptyMessage(AlipayWithDrawFragment.HTTP_FAIL1);
	}
}
