package com.dranetra.custom.tab5.findbu;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class FindBuAdapter$1
  implements View.OnClickListener
{
  /**
   * Keeps the adapter so the click handler can reach its private state through access$000.
   */
  final FindBuAdapter this$0;

  static
  {
    fixHelper.fixfunc(new int[]{4632, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  FindBuAdapter$1(FindBuAdapter paramFindBuAdapter)
  {
    this.this$0 = paramFindBuAdapter;
  }

  @Override
  public native void onClick(View arg0);
}
