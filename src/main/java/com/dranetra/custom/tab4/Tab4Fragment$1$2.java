/*
 * Forwards a failed first order-count query to the fragment's handler as a QUER_ORDER_FAIL (106)
 * Message. The handler maps 106 to badge 0 and hides it. It never reads the error text carried in
 * obj.
 */
package com.dranetra.custom.tab4;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

class Tab4Fragment$1$2
  implements Runnable
{
  final Tab4Fragment$1 request;
  final String response;

  static
  {
    fixHelper.fixfunc(new int[]{3776, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab4Fragment$1$2(Tab4Fragment$1 request, String response)
  {
    this.request = request;
    this.response = response;
  }
  
  @Override
  public void run()
  {
    Message msg = new Message();
    msg.what = Tab4Fragment.QUER_ORDER_FAIL;
    msg.obj = response;
    request.fragment.ttsHandler.sendMessage(msg);
  }
}
