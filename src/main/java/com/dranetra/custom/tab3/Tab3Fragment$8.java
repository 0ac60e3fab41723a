package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.login.LoginActivity;

class Tab3Fragment$8
  implements View.OnClickListener
{
  /**
   * The fragment stays reachable through this field for as long as the listener is registered.
   */
  final Tab3Fragment fragment;

  static
  {
    fixHelper.fixfunc(new int[]{1502, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab3Fragment$8(Tab3Fragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
  }
}
