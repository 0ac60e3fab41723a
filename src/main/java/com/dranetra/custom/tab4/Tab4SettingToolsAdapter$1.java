package com.dranetra.custom.tab4;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class Tab4SettingToolsAdapter$1
  implements View.OnClickListener
{
  final Tab4SettingToolsAdapter val$adapter;
  final int val$position;

  static
  {
    fixHelper.fixfunc(new int[]{5044, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  /**
   * The position is copied at construction, so this listener always acts on the row it was built
   * for.
   */
  Tab4SettingToolsAdapter$1(Tab4SettingToolsAdapter adapter, int position)
  {
    val$adapter = adapter;
    val$position = position;
  }
  
  @Override
  public native void onClick(View v);
}
