/*
 * Posted when the flower-zone request fails. HTTP_NONEW matches no case in handleMessage, so the
 * failure only ends the refresh indicator, with no toast.
 */
package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class Tab1Fragment$14$2 implements Runnable {

	final Tab1Fragment$14 parent;

	static {
		fixHelper.fixfunc(new int[]{3183, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	Tab1Fragment$14$2(Tab1Fragment$14 parent1) {
		super();
		this.parent = parent1;
	}

	@Override
	public void run() {
		parent.fragment.ttsHandler.sendEmptyMessage(Tab1Fragment.HTTP_NONEW);
	}
}
