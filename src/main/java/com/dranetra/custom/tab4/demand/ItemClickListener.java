package com.dranetra.custom.tab4.demand;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Captures a row position when it is created. The click handling itself is native.
 */
class ItemClickListener implements View.OnClickListener {
	private final WatchDemandListViewAdapter adapter;
	/**
	 * Fixed for the life of this listener, so a row bound to another position needs a new
	 * listener.
	 */
	private final int position;

	static {
		fixHelper.fixfunc(new int[]{1700, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ItemClickListener(WatchDemandListViewAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public native void onClick(View v);
}
