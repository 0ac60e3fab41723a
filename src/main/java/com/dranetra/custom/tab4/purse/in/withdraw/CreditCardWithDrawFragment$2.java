package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

import com.ali.fixHelper;

/**
 * Watches edits for one fragment and implements all three TextWatcher callbacks. The fragment
 * reference is fixed at construction.
 */
class CreditCardWithDrawFragment$2 implements TextWatcher {
	final CreditCardWithDrawFragment fragment;

	static {
		fixHelper.fixfunc(new int[] { 3006, 3007, 3008 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	CreditCardWithDrawFragment$2(CreditCardWithDrawFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public native void afterTextChanged(Editable editable);

	@Override
	public native void beforeTextChanged(CharSequence text, int start, int count, int after);

	@Override
	public native void onTextChanged(CharSequence text, int start, int before, int count);
}
