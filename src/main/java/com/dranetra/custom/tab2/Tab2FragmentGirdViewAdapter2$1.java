package com.dranetra.custom.tab2;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener bound to one adapter and one grid position, both fixed when it is created.
 */
class Tab2FragmentGirdViewAdapter2$1
  implements View.OnClickListener
{
  final Tab2FragmentGirdViewAdapter2 adapter;
  final int position;

  static
  {
    // Runs once when the class loads, before any click is handled.
    fixHelper.fixfunc(new int[] { 3787, 1 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab2FragmentGirdViewAdapter2$1(Tab2FragmentGirdViewAdapter2 adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public native void onClick(View view);
}
