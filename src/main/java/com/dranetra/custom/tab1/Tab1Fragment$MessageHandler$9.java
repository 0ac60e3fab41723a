/*
 * Click handler for the floating ad built in h. It reads url and redirect_type straight from the
 * JSON object captured when the ad was built; optString yields an empty string for a missing key,
 * and goWhere opens nothing for that.
 */
package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

import org.json.JSONObject;

class Tab1Fragment$MessageHandler$9 implements View.OnClickListener {
	final Tab1Fragment.MessageHandler handler;

	final JSONObject json;

	final Tab1Fragment fragment;

	static {
		fixHelper.fixfunc(new int[]{3296, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

    Tab1Fragment$MessageHandler$9(Tab1Fragment.MessageHandler handler,
			JSONObject json, Tab1Fragment fragment) {
		super();
		this.handler = handler;
		this.json = json;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.goWhere(json.optString("url"), json.optString("redirect_type"), fragment);
	}
}
