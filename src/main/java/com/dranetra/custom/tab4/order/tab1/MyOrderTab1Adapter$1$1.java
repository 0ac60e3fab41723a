/*
 * Handles the yes button of the cancel-order confirmation. It closes the dialog first and then
 * starts the cancel request through MyOrderTab1Adapter.callCancelOrder, for the adapter and row
 * position stored in the click listener that built it.
 */
package com.dranetra.custom.tab4.order.tab1;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.view.NormalDialog;

class MyOrderTab1Adapter$1$1
  implements NormalDialog.onYesOnclickListener
{
  final MyOrderTab1Adapter$1 clickListener;
  final NormalDialog dialog;

  static
  {
    fixHelper.fixfunc(new int[]{1273, 1});
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  MyOrderTab1Adapter$1$1(MyOrderTab1Adapter$1 param1, NormalDialog paramNormalDialog)
  {
    clickListener = param1;
    dialog = paramNormalDialog;
  }

  @Override
  public void onYesClick()
  {
    dialog.dismiss();
    MyOrderTab1Adapter.callCancelOrder(clickListener.adapter, clickListener.position);
  }
}
