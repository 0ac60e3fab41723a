/*
 * Posted onto the scroll view from initData, so it runs on a later turn of the UI queue, after the
 * cached sections have been drawn, and brings the view back to the top.
 */
package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class Tab1Fragment$12 implements Runnable {

	final Tab1Fragment fragment;

	static {
		fixHelper.fixfunc(new int[]{1133, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	Tab1Fragment$12(Tab1Fragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// 网格填充后 ScrollView 会跳到网格处，回到顶部
		fragment.mPullRefreshScrollView.getRefreshableView().scrollTo(0, 0);
	}
}
