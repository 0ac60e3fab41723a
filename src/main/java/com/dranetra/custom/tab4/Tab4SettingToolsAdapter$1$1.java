/*
 * Handles the confirm button of the clear-cache dialog opened by Tab4SettingToolsAdapter$1. It
 * empties the ImageLoader memory and disk caches, closes the dialog and shows a success toast.
 */
package com.dranetra.custom.tab4;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.main.ToastUtil;
import com.dranetra.custom.view.NormalDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

class Tab4SettingToolsAdapter$1$1
  implements NormalDialog.onYesOnclickListener
{
  final Tab4SettingToolsAdapter$1 listener;
  final NormalDialog dialog;

  static
  {
    fixHelper.fixfunc(new int[]{4265, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab4SettingToolsAdapter$1$1(Tab4SettingToolsAdapter$1 listener, NormalDialog dialog)
  {
    this.listener = listener;
    this.dialog = dialog;
  }
  
  /**
   * Empties the image caches in memory and on disk.
   */
  @Override
  public void onYesClick()
  {
    ImageLoader.getInstance().clearMemoryCache();
    ImageLoader.getInstance().clearDiskCache();
    // The dialog is dismissed only after both caches have been cleared.
    dialog.dismiss();
    ToastUtil.showToast("清除成功");
  }
}
