package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.tab4.purse.in.PurseAliPayActivity;

/**
 * Click listener bound to the fragment it holds; it needs no other state.
 */
class AlipayWithDrawFragment$4 implements View.OnClickListener {
	final AlipayWithDrawFragment fragment;

	static {
		fixHelper.fixfunc(new int[] { 4268, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	AlipayWithDrawFragment$4(AlipayWithDrawFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The account line opens the Alipay binding screen.
	 */
	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(fragment.getActivity(), PurseAliPayActivity.class));
	}
}
