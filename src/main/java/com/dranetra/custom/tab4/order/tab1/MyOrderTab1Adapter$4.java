package com.dranetra.custom.tab4.order.tab1;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener with no captured position, so its action cannot depend on which row created it.
 */
class MyOrderTab1Adapter$4
  implements View.OnClickListener
{
  final MyOrderTab1Adapter this$0;

  static
  {
    fixHelper.fixfunc(new int[]{3471, 1});
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  MyOrderTab1Adapter$4(MyOrderTab1Adapter paramMyOrderTab1Adapter)
  {
    this$0 = paramMyOrderTab1Adapter;
  }

  @Override
  public native void onClick(View paramView);
}
