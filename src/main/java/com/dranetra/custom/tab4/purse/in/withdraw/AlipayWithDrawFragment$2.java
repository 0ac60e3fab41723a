package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

import com.ali.fixHelper;

/**
 * Text watcher for the fragment. All three TextWatcher callbacks are overridden, so every edit
 * reaches this class.
 */
class AlipayWithDrawFragment$2 implements TextWatcher {
	final AlipayWithDrawFragment val$a;

	static {
		fixHelper.fixfunc(new int[] { 4225, 4226, 4227 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	AlipayWithDrawFragment$2(AlipayWithDrawFragment fragment) {
		val$a = fragment;
	}

	@Override
	public native void onTextChanged(CharSequence s, int start, int before,
			int count);

	@Override
	public native void beforeTextChanged(CharSequence s, int start, int count,
			int after);

	@Override
	public native void afterTextChanged(Editable s);
}
