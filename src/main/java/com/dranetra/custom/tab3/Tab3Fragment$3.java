package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class Tab3Fragment$3
  implements View.OnClickListener
{
  /**
   * Strong reference: this click listener keeps the fragment reachable while any view still holds
   * it.
   */
  final Tab3Fragment fragment;

  static
  {
    fixHelper.fixfunc(new int[]{1220, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab3Fragment$3(Tab3Fragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public native void onClick(View view);
}
