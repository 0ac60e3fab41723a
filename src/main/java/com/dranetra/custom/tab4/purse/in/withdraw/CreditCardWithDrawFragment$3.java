package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener bound to a single fragment instance, which is fixed when it is constructed.
 */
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

	@Override
	public native void onClick(View view);
}
