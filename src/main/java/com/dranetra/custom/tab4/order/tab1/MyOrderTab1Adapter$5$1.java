/*
 * Carries a failed cancel request back to the adapter's handler. run builds a message of kind
 * HTTP_FAIL1, with the row position in arg1 and the response text in obj, and sends it. It is
 * posted through runOnUiThread, so the send happens on the main thread.
 */
package com.dranetra.custom.tab4.order.tab1;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;

class MyOrderTab1Adapter$5$1
  implements Runnable
{
  final MyOrderTab1Adapter$5 request;
  final String message;

  static
  {
    fixHelper.fixfunc(new int[]{1902, 1});
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  MyOrderTab1Adapter$5$1(MyOrderTab1Adapter$5 param5, String paramString)
  {
    request = param5;
    message = paramString;
  }

  @Override
  public void run()
  {
    // Message.obtain takes a message from the shared pool instead of allocating one.
    Message msg = Message.obtain();
    msg.what = MyOrderTab1Adapter.HTTP_FAIL1;
    msg.arg1 = request.position;
    msg.obj = message;
    MyOrderTab1Adapter.handlerOf(request.adapter).sendMessage(msg);
  }
}
