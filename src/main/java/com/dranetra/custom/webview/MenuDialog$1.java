/*
 * Click handler for the dialog's yes view. It forwards the click to the yes listener currently set
 * on its MenuDialog and does nothing when none is set.
 */
package com.dranetra.custom.webview;

import a.does.not.Exists0;

import android.view.View;

import com.ali.fixHelper;

class MenuDialog$1 implements View.OnClickListener {

	static {
		fixHelper.fixfunc(new int[]{4827, 1});
		if (android.os.Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	MenuDialog$1(MenuDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (MenuDialog.yesListenerOf(dialog) != null) {
			MenuDialog.yesListenerOf(dialog).onYesClick();
		}
	}

	final MenuDialog dialog;
}
