package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import org.json.JSONException;
import org.json.JSONObject;

class Tab3Fragment$10$2
  implements Runnable
{
  /**
   * Holds the request and the text it passed in; both are fixed at construction, with no null
   * check.
   */
  final Tab3Fragment$10 request;
  final String message;

  static
  {
    fixHelper.fixfunc(new int[]{2239, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab3Fragment$10$2(Tab3Fragment$10 request, String message)
  {
    this.request = request;
    this.message = message;
  }

  @Override
  public void run()
  {
    // type "1": the quantities are saved
    int what = 110;
    try {
      if ("1".equals(new JSONObject(message).optString("type"))) {
        what = 109;
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    request.fragment.ttsHandler.sendMessage(request.fragment.ttsHandler.obtainMessage(what, message));
  }
}
