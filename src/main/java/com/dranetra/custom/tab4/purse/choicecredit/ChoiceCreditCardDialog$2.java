/*
 * Click listener for the card dialog's add button: it opens AddCreditCardActivity and then
 * dismisses the dialog.
 */
package com.dranetra.custom.tab4.purse.choicecredit;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.tab4.purse.in.creditcard.AddCreditCardActivity;

class ChoiceCreditCardDialog$2 implements View.OnClickListener{
	static{fixHelper.fixfunc(new int[]{3778,1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	final ChoiceCreditCardDialog dialog;
    
	ChoiceCreditCardDialog$2(ChoiceCreditCardDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	 public void onClick(View v) {
		// The dialog's own context serves both to start the activity and to build the Intent, so
		// no other context is needed.
		dialog.getContext().startActivity(new Intent(dialog.getContext(), AddCreditCardActivity.class));
		dialog.dismiss();
	}
}
