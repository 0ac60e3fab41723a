/*
 * Handles the no button of the cancel-order confirmation: it closes the dialog and does nothing
 * else. No request is sent, and the order list stays as it was.
 */
package com.dranetra.custom.tab4.order.tab1;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.view.NormalDialog;

class MyOrderTab1Adapter$1$2
  implements NormalDialog.onNoOnclickListener
{
  final MyOrderTab1Adapter$1 clickListener;
  final NormalDialog dialog;

  static
  {
    fixHelper.fixfunc(new int[]{1275, 1});
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  MyOrderTab1Adapter$1$2(MyOrderTab1Adapter$1 param1, NormalDialog paramNormalDialog)
  {
    clickListener = param1;
    dialog = paramNormalDialog;
  }

  @Override
  public void onNoClick()
  {
    dialog.dismiss();
  }
}
