/*
 * Click handler for slot 0 of the four-image fabric block built in d. It reads mListShow2 at click
 * time, so it follows the latest refill, and it does nothing while the list is empty.
 */
package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class Tab1Fragment$MessageHandler$10 implements View.OnClickListener {
	final Tab1Fragment.MessageHandler handler;

	final Tab1Fragment fragment;

	static {
		fixHelper.fixfunc(new int[]{3156, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

    Tab1Fragment$MessageHandler$10(Tab1Fragment.MessageHandler handler,
			Tab1Fragment fragment) {
		super();
		this.handler = handler;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.mListShow2.size() > 0) {
			fragment.goWhere(fragment.mListShow2.get(0).getUrl(), fragment.mListShow2.get(0).getRedirect_type(), fragment);
		}
	}
}
