package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class Tab3Fragment$1
  implements View.OnClickListener
{
  /**
   * Strong reference: the fragment stays reachable for as long as this click listener does.
   */
  final Tab3Fragment fragment;

  static
  {
    fixHelper.fixfunc(new int[]{1285, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab3Fragment$1(Tab3Fragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    Tab3Fragment.callQuery(fragment);
  }
}
