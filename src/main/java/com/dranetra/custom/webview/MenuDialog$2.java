/*
 * Click handler for the dialog's no view. It looks up the no listener on its MenuDialog at click
 * time and calls onNoClick, and skips the call when no listener has been set.
 */
package com.dranetra.custom.webview;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class MenuDialog$2 implements View.OnClickListener {
  final MenuDialog dialog;

  static {
    fixHelper.fixfunc(new int[] { 4689, 1 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  MenuDialog$2(MenuDialog dialog)
  {
    super();
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    if (MenuDialog.noListenerOf(dialog) != null) {
      MenuDialog.noListenerOf(dialog).onNoClick();
    }
  }
}
