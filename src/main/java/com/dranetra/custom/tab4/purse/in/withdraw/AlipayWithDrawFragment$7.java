package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.tab4.purse.paycode.PayCodeDialog;

import java.util.List;

/**
 * Handles digits entered in a PayCodeDialog. It keeps both the fragment and the dialog so the
 * dialog can be reached when the digits arrive.
 */
class AlipayWithDrawFragment$7 implements
		PayCodeDialog.onYesOnclickListener {
	final AlipayWithDrawFragment val$b;
	final PayCodeDialog val$a;

	static {
		fixHelper.fixfunc(new int[] { 4031, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	AlipayWithDrawFragment$7(AlipayWithDrawFragment fragment,
			PayCodeDialog dialog) {
		val$b = fragment;
		val$a = dialog;
	}

	@Override
	public void onYesClick(List<Integer> passwordDigits) {
		val$a.dismiss();
		String password = "";
		for (int i = 0; i < passwordDigits.size(); i++) {
			password += String.valueOf(passwordDigits.get(i));
		}
		AlipayWithDrawFragment.access$400(val$b, password);
	}
}
