/*
 * Runs on the fragment's handler after the headline request (upData6) succeeds, wrapping the
 * response body in a message with what HTTP_SUCCESS6 so that MessageHandler parses it in g.
 */
package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

class Tab1Fragment$16$1 implements Runnable {

	final Tab1Fragment$16 parent;

	final String response;

	static {
		fixHelper.fixfunc(new int[]{1231, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	Tab1Fragment$16$1(Tab1Fragment$16 parent1, String s) {
		super();
		this.parent = parent1;
		response = s;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = Tab1Fragment.HTTP_SUCCESS6;
		msg.obj = response;
		parent.fragment.ttsHandler.sendMessage(msg);
	}
}
