package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener that keeps the fragment so its click can act on fragment state.
 */
class AlipayWithDrawFragment$3 implements View.OnClickListener {
	final AlipayWithDrawFragment val$a;

	static {
		fixHelper.fixfunc(new int[] { 4298, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	AlipayWithDrawFragment$3(AlipayWithDrawFragment fragment) {
		val$a = fragment;
	}

	@Override
	public native void onClick(View view);
}
