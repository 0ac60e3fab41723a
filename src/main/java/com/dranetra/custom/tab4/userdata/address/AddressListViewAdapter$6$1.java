/*
 * Processes the set-default reply on the UI thread. The reply counts as success only when it
 * parses as JSON with a "type" field equal to "1"; then the adapter marks that row as the only
 * default and saves it. Handler message 1 or 2 then hides the progress dialog and shows the
 * matching toast.
 */
package com.dranetra.custom.tab4.userdata.address;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import org.json.JSONException;
import org.json.JSONObject;

class AddressListViewAdapter$6$1
  implements Runnable
{
  final AddressListViewAdapter$6 request;
  final String message;

  static
  {
    fixHelper.fixfunc(new int[]{4229, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  AddressListViewAdapter$6$1(AddressListViewAdapter$6 request, String message)
  {
    this.request = request;
    this.message = message;
  }

  @Override
  public void run()
  {
    boolean ok = false;
    try {
      ok = new JSONObject(this.message).optString("type").equals("1");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (ok) {
      AddressListViewAdapter.callRefresh(this.request.adapter, this.request.position);
    }
    AddressListViewAdapter.handlerOf(this.request.adapter).sendEmptyMessage(ok ? 1 : 2);
  }
}
