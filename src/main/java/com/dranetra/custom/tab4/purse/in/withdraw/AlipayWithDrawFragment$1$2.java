/*
 * Runnable that sends an empty HTTP_FAIL message to the fragment's handler after the account query
 * fails; the handler then shows the "查询失败" toast.
 */
package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class AlipayWithDrawFragment$1$2 implements Runnable {
	final AlipayWithDrawFragment$1 parent;

	static {
		fixHelper.fixfunc(new int[] { 2414, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	AlipayWithDrawFragment$1$2(AlipayWithDrawFragment$1 request) {
		parent = request;
	}

	@Override
	public void run() {
		AlipayWithDrawFragment.handlerOf(parent.fragment).sendEmptyMessage(AlipayWithDrawFragment.HTTP_FAIL);
	}
}
