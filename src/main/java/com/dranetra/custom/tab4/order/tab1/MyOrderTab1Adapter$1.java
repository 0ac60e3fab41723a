/*
 * Opens a confirmation dialog for cancelling one order row. Its yes and no buttons go to two
 * handler classes, and each handler is given this listener and the dialog. The request is sent
 * only from the yes handler, so a tap on the cancel button alone changes nothing.
 */
package com.dranetra.custom.tab4.order.tab1;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.view.NormalDialog;

/**
 * 取消订单: asks first. position is fixed when the listener is made and does not follow later
 * list changes.
 */
class MyOrderTab1Adapter$1
  implements View.OnClickListener
{
  final MyOrderTab1Adapter adapter;
  final int position;

  static
  {
    fixHelper.fixfunc(new int[]{3507, 1});
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  MyOrderTab1Adapter$1(MyOrderTab1Adapter paramMyOrderTab1Adapter, int paramInt)
  {
    adapter = paramMyOrderTab1Adapter;
    position = paramInt;
  }

  @Override
  public void onClick(View paramView)
  {
    // The dialog is built on the adapter's Activity, which must still be showing when the button
    // is tapped.
    NormalDialog dialog = new NormalDialog(MyOrderTab1Adapter.contextOf(adapter));
    dialog.setMessage("确定取消该订单？");
    dialog.setYesOnclickListener(new MyOrderTab1Adapter$1$1(this, dialog));
    dialog.setNoOnclickListener(new MyOrderTab1Adapter$1$2(this, dialog));
    dialog.show();
  }
}
