/*
 * Forwards the withdrawal reply to the fragment's handler on the main thread as HTTP_SUCCESS1. The
 * handler reads that reply to decide between closing the screen and showing the server's message.
 */
package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class CreditCardWithDrawFragment$7$1 implements Runnable {
	final CreditCardWithDrawFragment$7 parent;
	final String text;

	static {
		fixHelper.fixfunc(new int[] { 2557, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	CreditCardWithDrawFragment$7$1(CreditCardWithDrawFragment$7 parent, String text) {
		this.parent = parent;
		this.text = text;
	}

	@Override
	public void run() {
		CreditCardWithDrawFragment.CreditCardWithDrawHandler handler = CreditCardWithDrawFragment.handlerOf(parent.fragment);
		handler.sendMessage(handler.obtainMessage(CreditCardWithDrawFragment.HTTP_SUCCESS1, text));
	}
}
