/*
 * Click handler for the headline ticker built in g. The index of the child the ViewFlipper is
 * showing picks the matching ADInfo, because g adds one title view and one item per array entry in
 * the same order; the size check skips a click that has no matching item.
 */
package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.ViewFlipper;

import com.ali.fixHelper;
import com.dranetra.custom.bean.ADInfo;

import java.util.List;

class Tab1Fragment$MessageHandler$8 implements View.OnClickListener {
	final Tab1Fragment.MessageHandler handler;

	final Tab1Fragment fragment;

	final List items;

	final ViewFlipper flipper;

	static {
		fixHelper.fixfunc(new int[]{3417, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

    Tab1Fragment$MessageHandler$8(Tab1Fragment.MessageHandler handler,
			Tab1Fragment fragment, List items, ViewFlipper flipper) {
		super();
		this.handler = handler;
		this.fragment = fragment;
		this.items = items;
		this.flipper = flipper;
	}

	@Override
	public void onClick(View v) {
		if (flipper.getDisplayedChild() < items.size()) {
			ADInfo info = (ADInfo) items.get(flipper.getDisplayedChild());
			fragment.goWhere(info.getUrl(), info.getRedirect_type(), fragment);
		}
	}
}
