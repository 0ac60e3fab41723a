package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener for cells of Tab1ZhutuiGridViewAdapter. Its behaviour lives entirely in the
 * native onClick.
 */
class Tab1ZhutuiGridViewAdapter$1
  implements View.OnClickListener
{
  final Tab1ZhutuiGridViewAdapter val$b;
  final int val$a;

  // onClick 为 native 方法，由 fixHelper 加载
  static
  {
    fixHelper.fixfunc(new int[]{4019, 1});
    if (Build.VERSION.SDK_INT <= 0)
    {
      Exists0.class.toString();
    }
  }

  /**
   * Both captured values are final, so each listener keeps the adapter and int it was built with.
   */
  Tab1ZhutuiGridViewAdapter$1(Tab1ZhutuiGridViewAdapter paramTab1ZhutuiGridViewAdapter, int paramInt)
  {
    val$b = paramTab1ZhutuiGridViewAdapter;
    val$a = paramInt;
  }

  @Override
  public native void onClick(View paramView);
}
