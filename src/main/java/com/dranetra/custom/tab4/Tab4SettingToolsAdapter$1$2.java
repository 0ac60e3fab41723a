/*
 * Handles the cancel button of the clear-cache dialog by dismissing it, with no other effect. The
 * caches stay untouched and no toast is shown.
 */
package com.dranetra.custom.tab4;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.view.NormalDialog;

class Tab4SettingToolsAdapter$1$2
  implements NormalDialog.onNoOnclickListener
{
  final Tab4SettingToolsAdapter$1 listener;
  final NormalDialog dialog;

  static
  {
    fixHelper.fixfunc(new int[]{4176, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab4SettingToolsAdapter$1$2(Tab4SettingToolsAdapter$1 listener, NormalDialog dialog)
  {
    this.listener = listener;
    this.dialog = dialog;
  }
  
  @Override
  public void onNoClick()
  {
    dialog.dismiss();
  }
}
