/*
 * Click handler for one row of WatchDemandListViewAdapter. It looks up the demand at its stored
 * position and opens DemandDetailActivity for a result with DemandActivity.DEMAND_DETAIL.
 */
package com.dranetra.custom.tab4.demand;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.DemandBean;

/**
 * Captures a row position when it is created.
 */
class ItemClickListener implements View.OnClickListener {
	private final WatchDemandListViewAdapter adapter;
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

	/**
	 * Opens the demand's detail by its state; DemandActivity takes the result.
	 */
	@Override
	public void onClick(View v) {
		// The list is read when the row is clicked, not when it is bound, so this gets whatever
		// demand sits at that position at that time.
		DemandBean bean = adapter.listdata.get(position);
		Activity activity = (Activity) v.getContext();
		Intent intent = new Intent(activity, DemandDetailActivity.class);
		intent.putExtra(DemandDetailActivity.DATA, bean);
		// FROM gets the bean's own status, so go in the detail screen picks the same view it would
		// pick without the extra.
		intent.putExtra(DemandDetailActivity.FROM, bean.getStatus());
		activity.startActivityForResult(intent, DemandActivity.DEMAND_DETAIL);
	}
}
