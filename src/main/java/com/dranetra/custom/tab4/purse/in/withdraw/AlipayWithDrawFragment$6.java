/*
 * Click listener that shows a one-button notice dialog saying identity details cannot be changed
 * once bound. Its button only dismisses the dialog, and nothing else changes.
 */
package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.view.OKDialog;

class AlipayWithDrawFragment$6 implements View.OnClickListener {
	final AlipayWithDrawFragment fragment;

	static {
		fixHelper.fixfunc(new int[] { 3897, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	AlipayWithDrawFragment$6(AlipayWithDrawFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Declared final so the anonymous yes-listener can dismiss this same dialog.
		final OKDialog dialog = new OKDialog(fragment.getActivity());
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.shadow);
		dialog.setMessage("为了您的账户安全，身份信息一旦绑定不可修改");
		dialog.setYesOnclickListener(new OKDialog.onYesOnclickListener() {
			@Override
			public void onYesClick() {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
