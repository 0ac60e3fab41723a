package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.view.NormalDialog;

class Tab3Fragment$6$1
  implements NormalDialog.onYesOnclickListener
{
  /**
   * Both fields are fixed at construction, so a yes-click always acts on the dialog it was created
   * for.
   */
  final Tab3Fragment$6 listener;
  final NormalDialog dialog;

  static
  {
    fixHelper.fixfunc(new int[]{2554, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab3Fragment$6$1(Tab3Fragment$6 listener, NormalDialog dialog)
  {
    this.listener = listener;
    this.dialog = dialog;
  }

  @Override
  public void onYesClick()
  {
    Tab3Fragment.callDeleteUserCart(listener.fragment);
    dialog.dismiss();
  }
}
