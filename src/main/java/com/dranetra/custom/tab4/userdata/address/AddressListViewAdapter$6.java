/*
 * Sends the set-default request built by the adapter and routes both outcomes onto the UI thread
 * with runOnUiThread on the adapter's activity, because the list, notifyDataSetChanged and the
 * toasts belong on that thread. The captured position tells the success path which row to mark.
 */
package com.dranetra.custom.tab4.userdata.address;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

class AddressListViewAdapter$6 extends HttpRequest
{
  final AddressListViewAdapter adapter;
  final int position;

  static
  {
    fixHelper.fixfunc(new int[]{4049, 4050});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  AddressListViewAdapter$6(AddressListViewAdapter adapter, RequestParams params, int position)
  {
    super(params);
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void handleResponse(String response)
  {
    AddressListViewAdapter.contextOf(this.adapter).runOnUiThread(new AddressListViewAdapter$6$1(this, response));
  }

  @Override
  public void handleError(String error)
  {
    AddressListViewAdapter.contextOf(this.adapter).runOnUiThread(new AddressListViewAdapter$6$2(this));
  }
}
