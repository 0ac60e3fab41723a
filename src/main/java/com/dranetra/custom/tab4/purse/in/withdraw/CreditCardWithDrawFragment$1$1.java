/*
 * Moves the card-list reply onto the main thread and hands it to the fragment's handler as an
 * HTTP_SUCCESS message. The message's obj is the raw reply text, which handleSuccess parses.
 */
package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class CreditCardWithDrawFragment$1$1 implements Runnable {
	final String text;
	final CreditCardWithDrawFragment$1 parent;

	static {
		fixHelper.fixfunc(new int[] { 5054, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	CreditCardWithDrawFragment$1$1(CreditCardWithDrawFragment$1 parent, String text) {
		this.parent = parent;
		this.text = text;
	}

	@Override
	public void run() {
		CreditCardWithDrawFragment.CreditCardWithDrawHandler handler = CreditCardWithDrawFragment.handlerOf(parent.fragment);
		// obtainMessage binds the message to this same handler, so sendMessage delivers it to its
		// handleMessage.
		handler.sendMessage(handler.obtainMessage(CreditCardWithDrawFragment.HTTP_SUCCESS, text));
	}
}
