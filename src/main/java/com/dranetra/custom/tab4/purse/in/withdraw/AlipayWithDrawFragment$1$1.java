/*
 * Runnable that hands the account-query response text to the fragment's handler as an HTTP_SUCCESS
 * message. AlipayWithDrawFragment$1 posts it on the UI thread, and handleSuccess parses the text
 * there.
 */
package com.dranetra.custom.tab4.purse.in.withdraw;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class AlipayWithDrawFragment$1$1 implements Runnable {
	final AlipayWithDrawFragment$1 parent;
	final String response;

	static {
		fixHelper.fixfunc(new int[] { 2560, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	AlipayWithDrawFragment$1$1(AlipayWithDrawFragment$1 request,
			String response) {
		parent = request;
		this.response = response;
	}

	@Override
	public void run() {
		AlipayWithDrawFragment.AlipayWithDrawHandler handler = AlipayWithDrawFragment.handlerOf(parent.fragment);
		// The response string becomes msg.obj, which handleMessage turns back into text with
		// toString.
		handler.sendMessage(handler.obtainMessage(AlipayWithDrawFragment.HTTP_SUCCESS, response));
	}
}
