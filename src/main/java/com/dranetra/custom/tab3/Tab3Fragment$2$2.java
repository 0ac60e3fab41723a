package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class Tab3Fragment$2$2
  implements Runnable
{
  /**
   * Holds the request and the text it passed in; both are fixed at construction, with no null
   * check.
   */
  final Tab3Fragment$2 request;
  final String message;

  static
  {
    fixHelper.fixfunc(new int[]{1514, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab3Fragment$2$2(Tab3Fragment$2 request, String message)
  {
    this.request = request;
    this.message = message;
  }

  @Override
  public void run()
  {
    request.fragment.ttsHandler.sendMessage(request.fragment.ttsHandler.obtainMessage(105, message));
  }
}
