package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class Tab3Fragment$2$1
  implements Runnable
{
  /**
   * Keeps the request and its received text for a later run(); message is stored as given, even
   * null.
   */
  final Tab3Fragment$2 request;
  final String message;

  static
  {
    fixHelper.fixfunc(new int[]{1698, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab3Fragment$2$1(Tab3Fragment$2 request, String message)
  {
    this.request = request;
    this.message = message;
  }

  @Override
  public void run()
  {
    request.fragment.ttsHandler.sendMessage(request.fragment.ttsHandler.obtainMessage(106, message));
  }
}
