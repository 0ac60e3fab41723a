/*
 * HTTP request started by cancelOrder, which remembers the adapter and the row position. Each
 * callback hands the raw response string to a Runnable posted with runOnUiThread on the adapter's
 * Activity. That Runnable forwards it to the adapter's handler as a success or failure message.
 * The response text is not inspected here, so any reply reaching handleResponse is reported as
 * success.
 */
package com.dranetra.custom.tab4.order.tab1;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.http.HttpRequest;

class MyOrderTab1Adapter$5 extends HttpRequest
{
  final MyOrderTab1Adapter adapter;
  final int position;

  static
  {
    fixHelper.fixfunc(new int[]{3392, 3393});
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  MyOrderTab1Adapter$5(MyOrderTab1Adapter paramMyOrderTab1Adapter, RequestParams paramRequestParams, int paramInt)
  {
    // The parameters go to HttpRequest unchanged; the superclass performs the call when execute is
    // invoked.
    super(paramRequestParams);
    adapter = paramMyOrderTab1Adapter;
    position = paramInt;
  }

  @Override
  public void handleError(String response)
  {
    MyOrderTab1Adapter.contextOf(adapter).runOnUiThread(new MyOrderTab1Adapter$5$1(this, response));
  }

  @Override
  public void handleResponse(String response)
  {
    MyOrderTab1Adapter.contextOf(adapter).runOnUiThread(new MyOrderTab1Adapter$5$2(this, response));
  }
}
