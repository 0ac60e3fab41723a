package com.dranetra.custom.tab4.order.tab1;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

/**
 * Item-click listener for an inner list. val$position is the outer row, while onItemClick's int
 * argument indexes the inner list.
 */
class MyOrderTab1Adapter$2
  implements AdapterView.OnItemClickListener
{
  final MyOrderTab1Adapter this$0;
  final int val$position;

  static
  {
    fixHelper.fixfunc(new int[]{3531, 1});
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  MyOrderTab1Adapter$2(MyOrderTab1Adapter paramMyOrderTab1Adapter, int paramInt)
  {
    this$0 = paramMyOrderTab1Adapter;
    val$position = paramInt;
  }

  @Override
  public native void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong);
}
