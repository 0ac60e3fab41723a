/*
 * Trims the amount field after each edit so it reads as a sum with at most two decimals. The
 * branches exclude each other, so each pass makes at most one fix.
 */
package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

import com.ali.fixHelper;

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

	/**
	 * Keeps the amount a plain sum of money: at most two decimals, "." becomes "0.", and a leading
	 * 0 before another digit goes.
	 */
	@Override
	public void afterTextChanged(Editable editable) {
		String text = editable.toString();
		int dot = text.indexOf('.');
		// A leading dot gets a zero in front of it: ".5" becomes "0.5".
		if (dot == 0) {
			editable.insert(0, "0");
		} else if (dot > 0 && text.length() - dot > 3) {
			editable.delete(dot + 3, text.length());
		} else if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
			editable.delete(0, 1);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}
}
