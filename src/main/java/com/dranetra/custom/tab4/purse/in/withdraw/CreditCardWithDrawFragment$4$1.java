/*
 * Applies the card picked in the dialog opened from the card row. It closes the dialog, shows the
 * card as "bank (number)" and stores its id as the card the withdrawal will use.
 */
package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.bean.CreditCardBean;
import com.dranetra.custom.tab4.purse.choicecredit.ChoiceCreditCardDialog;

class CreditCardWithDrawFragment$4$1 implements ChoiceCreditCardDialog.onYesOnclickListener {
	final CreditCardWithDrawFragment$4 parent;
	final ChoiceCreditCardDialog dialog;

	static {
		fixHelper.fixfunc(new int[] { 3833, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	CreditCardWithDrawFragment$4$1(CreditCardWithDrawFragment$4 parent, ChoiceCreditCardDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onYesClick(int position) {
		dialog.dismiss();
		// position indexes the fragment's card list, the same list $4 gave the dialog.
		CreditCardBean card = (CreditCardBean) CreditCardWithDrawFragment.cardListOf(parent.fragment).get(position);
		CreditCardWithDrawFragment.cardTextOf(parent.fragment).setText(card.getCredit_card_bank() + " (" + card.getCredit_card_number() + ")");
		CreditCardWithDrawFragment.setCreditcardId(parent.fragment, card.getCredit_card_id());
		dialog.setPosition(position);
	}
}
