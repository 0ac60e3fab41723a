/*
 * Handles a click on the card row by opening a card-choice dialog over the fragment's card list,
 * with $4$1 as its confirm listener.
 */
package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.tab4.purse.choicecredit.ChoiceCreditCardDialog;

class CreditCardWithDrawFragment$4 implements View.OnClickListener {
	final CreditCardWithDrawFragment fragment;

	static {
		fixHelper.fixfunc(new int[] { 2924, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	CreditCardWithDrawFragment$4(CreditCardWithDrawFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Opens the card choice; with no card it still offers adding one.
	 */
	@Override
	public void onClick(View view) {
		ChoiceCreditCardDialog dialog = new ChoiceCreditCardDialog(fragment.getActivity());
		// If the card query has not answered yet, the list is still empty here.
		dialog.setCredutCardBean(CreditCardWithDrawFragment.cardListOf(fragment));
		dialog.setYesOnclickListener(new CreditCardWithDrawFragment$4$1(this, dialog));
		dialog.show();
	}
}
