/*
 * Runs on the fragment's handler after the main-grid request (upData5) succeeds, wrapping the
 * response body in a message with what HTTP_SUCCESS5 so that MessageHandler parses it in f.
 */
package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

class Tab1Fragment$15$1 implements Runnable {

	final Tab1Fragment$15 parent;

	final String response;

	static {
		fixHelper.fixfunc(new int[]{2062, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	Tab1Fragment$15$1(Tab1Fragment$15 parent1, String s) {
		super();
		this.parent = parent1;
		response = s;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = Tab1Fragment.HTTP_SUCCESS5;
		msg.obj = response;
		parent.fragment.ttsHandler.sendMessage(msg);
	}
}
