/*
 * Click listener for a whole card row: it keeps the row's position and, on a tap, hands it to the
 * dialog's yes-listener.
 */
package com.dranetra.custom.tab4.purse.choicecredit;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class ChoiceCreditCardAdapter$1 implements View.OnClickListener{
	static{fixHelper.fixfunc(new int[]{4119,1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	final ChoiceCreditCardAdapter adapter;
	final int position;
	
	ChoiceCreditCardAdapter$1(ChoiceCreditCardAdapter adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
    
	@Override
	public void onClick(View v) {
		// With no listener registered the tap has no effect here.
		if (adapter.paydialog.yesOnclickListener != null) {
			adapter.paydialog.yesOnclickListener.onYesClick(position);
		}
	}
}
