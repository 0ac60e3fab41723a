/*
 * Delivers a JSON response string from MyOrderFragment$4 to the fragment's TtsHandler as a
 * QUERY_ORDER_SUCCESS message, so parsing and list updates happen in handleMessage.
 */
package com.dranetra.custom.tab4.order;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

class MyOrderFragment$4$1 implements Runnable {
	final MyOrderFragment$4 owner;
	final String json;

	static {
		fixHelper.fixfunc(new int[]{2632, 1});
		if (Build.VERSION.SDK_INT <= 0)
			Exists0.class.toString();
	}

	MyOrderFragment$4$1(MyOrderFragment$4 owner, String json) {
		this.owner = owner;
		this.json = json;
	}

	@Override
	public void run() {
		// The message is taken from the shared pool.
		Message message = Message.obtain();
		message.what = MyOrderFragment.QUERY_ORDER_SUCCESS;
		message.obj = json;
		owner.fragment.ttsHandler.sendMessage(message);
	}
}
