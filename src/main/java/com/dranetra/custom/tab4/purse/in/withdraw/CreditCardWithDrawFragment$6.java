/*
 * Collects the digits entered in the pay-code dialog, joins them in order into one string and
 * starts the withdrawal request with it.
 */
package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.tab4.purse.paycode.PayCodeDialog;

import java.util.List;

class CreditCardWithDrawFragment$6 implements PayCodeDialog.onYesOnclickListener {
	final CreditCardWithDrawFragment fragment;
	final PayCodeDialog dialog;

	static {
		fixHelper.fixfunc(new int[] { 2858, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	CreditCardWithDrawFragment$6(CreditCardWithDrawFragment fragment, PayCodeDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onYesClick(List<Integer> code) {
		dialog.dismiss();
		String password = "";
		// Example: a code of [1, 2, 3] yields "123", and an empty list yields "" and still sends
		// the request.
		for (int i = 0; i < code.size(); i++) {
			password += String.valueOf(code.get(i));
		}
		CreditCardWithDrawFragment.callHttpDoPost(fragment, password);
	}
}
