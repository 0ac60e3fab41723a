/*
 * Click handler for slot 2 of the seven-image featured block built in c. It reads mListShow1 at
 * click time, so it follows the latest refill, and it does nothing unless the list holds three
 * ads.
 */
package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class Tab1Fragment$MessageHandler$3 implements View.OnClickListener {
	final Tab1Fragment.MessageHandler handler;

	final Tab1Fragment fragment;

	static {
		fixHelper.fixfunc(new int[]{3184, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

    Tab1Fragment$MessageHandler$3(Tab1Fragment.MessageHandler handler,
			Tab1Fragment fragment) {
		super();
		this.handler = handler;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.mListShow1.size() > 2) {
			fragment.goWhere(fragment.mListShow1.get(2).getUrl(), fragment.mListShow1.get(2).getRedirect_type(), fragment);
		}
	}
}
