package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener bound to the fragment; it stores nothing besides that reference.
 */
class AlipayWithDrawFragment$6 implements View.OnClickListener {
	final AlipayWithDrawFragment val$a;

	static {
		fixHelper.fixfunc(new int[] { 3897, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	AlipayWithDrawFragment$6(AlipayWithDrawFragment fragment) {
		val$a = fragment;
	}

	@Override
	public native void onClick(View view);
}
