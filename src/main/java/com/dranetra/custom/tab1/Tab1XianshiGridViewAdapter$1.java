package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener for cells of Tab1XianshiGridViewAdapter. Its behaviour lives entirely in the
 * native onClick.
 */
class Tab1XianshiGridViewAdapter$1
  implements View.OnClickListener
{
  final Tab1XianshiGridViewAdapter val$b;
  final int val$a;

  // onClick 为 native 方法，由 fixHelper 加载
  static
  {
    fixHelper.fixfunc(new int[]{3129, 1});
    if (Build.VERSION.SDK_INT <= 0)
    {
      Exists0.class.toString();
    }
  }

  /**
   * Both captured values are final, so each listener keeps the adapter and int it was built with.
   */
  Tab1XianshiGridViewAdapter$1(Tab1XianshiGridViewAdapter paramTab1XianshiGridViewAdapter, int paramInt)
  {
    val$b = paramTab1XianshiGridViewAdapter;
    val$a = paramInt;
  }

  @Override
  public native void onClick(View view);
}
