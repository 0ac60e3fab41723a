/*
 * Posted when the flash-sale request fails; it sends HTTP_FAIL1, for which MessageHandler ends the
 * refresh and shows the network toast.
 */
package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class Tab1Fragment$10$2 implements Runnable {

	final Tab1Fragment$10 parent;

	static {
		fixHelper.fixfunc(new int[]{3822, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	Tab1Fragment$10$2(Tab1Fragment$10 parent1) {
		super();
		this.parent = parent1;
	}

	@Override
	public void run() {
		parent.fragment.ttsHandler.sendEmptyMessage(Tab1Fragment.HTTP_FAIL1);
	}
}
