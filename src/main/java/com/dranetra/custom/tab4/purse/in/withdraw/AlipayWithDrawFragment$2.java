/*
 * TextWatcher on the amount field that reshapes the text after each edit so it stays a plain money
 * amount.
 */
package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

import com.ali.fixHelper;

class AlipayWithDrawFragment$2 implements TextWatcher {
	final AlipayWithDrawFragment fragment;

	static {
		fixHelper.fixfunc(new int[] { 4225, 4226, 4227 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	AlipayWithDrawFragment$2(AlipayWithDrawFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Keeps the amount a plain sum of money: at most two decimals, "." becomes "0.", and a leading
	 * 0 before another digit goes.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		// Only the first dot is examined. Editing s inside afterTextChanged calls the watcher
		// again, so the text keeps being reshaped until no branch applies.
		int dot = text.indexOf('.');
		// ".5" becomes "0.5".
		if (dot == 0) {
			s.insert(0, "0");
		} else if (dot > 0 && text.length() - dot > 3) {
			s.delete(dot + 3, text.length());
		} else if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
			s.delete(0, 1);
		}
	}
}
