/*
 * Click listener for the card dialog's close button; it keeps the ChoiceCreditCardDialog it was
 * built with and dismisses it when tapped, without reporting any card.
 */
package com.dranetra.custom.tab4.purse.choicecredit;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class ChoiceCreditCardDialog$1 implements View.OnClickListener{
	static{fixHelper.fixfunc(new int[]{3799,1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	final ChoiceCreditCardDialog dialog;

	ChoiceCreditCardDialog$1(ChoiceCreditCardDialog dialog)
	{
		this.dialog = dialog;
	}
    
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
