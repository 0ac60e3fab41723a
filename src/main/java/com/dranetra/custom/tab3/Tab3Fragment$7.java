package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class Tab3Fragment$7
  implements View.OnClickListener
{
  /**
   * Final and strong, so the fragment lives at least as long as this click listener does.
   */
  final Tab3Fragment fragment;

  static
  {
    fixHelper.fixfunc(new int[]{1121, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab3Fragment$7(Tab3Fragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    // 取消: leaves edit mode and reloads the quantities the server holds
    if (Tab3Fragment.rightOf(fragment).getText().toString().equals("完成"))
    {
      fragment.editDone();
      Tab3Fragment.callQuery(fragment);
    }
  }
}
