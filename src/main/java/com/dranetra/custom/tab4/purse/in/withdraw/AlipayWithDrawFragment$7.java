/*
 * Yes-listener for the pay-code dialog opened by usePassword. It dismisses that dialog, joins the
 * entered digits in order into one string, e.g. [3,0,1] gives "301", and passes it to
 * callHttpDoPost, which starts the withdrawal request.
 */
package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.tab4.purse.paycode.PayCodeDialog;

import java.util.List;

class AlipayWithDrawFragment$7 implements
		PayCodeDialog.onYesOnclickListener {
	final AlipayWithDrawFragment fragment;
	/**
	 * The dialog this listener was attached to; it is kept so onYesClick can close it.
	 */
	final PayCodeDialog dialog;

	static {
		fixHelper.fixfunc(new int[] { 4031, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	AlipayWithDrawFragment$7(AlipayWithDrawFragment fragment,
			PayCodeDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onYesClick(List<Integer> passwordDigits) {
		dialog.dismiss();
		String password = "";
		for (int i = 0; i < passwordDigits.size(); i++) {
			password += String.valueOf(passwordDigits.get(i));
		}
		AlipayWithDrawFragment.callHttpDoPost(fragment, password);
	}
}
