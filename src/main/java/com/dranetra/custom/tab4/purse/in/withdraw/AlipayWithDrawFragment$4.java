package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener bound to the fragment in val$a; it needs no other state.
 */
class AlipayWithDrawFragment$4 implements View.OnClickListener {
	final AlipayWithDrawFragment val$a;

	static {
		fixHelper.fixfunc(new int[] { 4268, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	AlipayWithDrawFragment$4(AlipayWithDrawFragment fragment) {
		val$a = fragment;
	}

	@Override
	public native void onClick(View view);
}
