/*
 * Processes the delete reply on the UI thread. A JSON reply with "type" equal to "1" removes the
 * row from the adapter and posts message 101. Any other reply posts message 102 carrying a reason:
 * the "Msg" string of the "content" object when that object is present, otherwise the raw reply
 * text.
 */
package com.dranetra.custom.tab4.userdata.address;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import org.json.JSONException;
import org.json.JSONObject;

class AddressListViewAdapter$7$1
  implements Runnable
{
  final AddressListViewAdapter$7 request;
  final String message;

  static
  {
    fixHelper.fixfunc(new int[]{3420, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  AddressListViewAdapter$7$1(AddressListViewAdapter$7 request, String message)
  {
    this.request = request;
    this.message = message;
  }

  @Override
  public void run()
  {
    String reason = this.message;
    try {
      JSONObject json = new JSONObject(this.message);
      if (json.optString("type").equals("1")) {
        AddressListViewAdapter.callDelete(this.request.adapter, this.request.position);
        AddressListViewAdapter.handlerOf(this.request.adapter).sendEmptyMessage(101);
        return;
      }
      // Example: a reply of {"type":"0","content":{"Msg":"x"}} gives the reason "x", while text
      // that fails to parse is shown as it came.
      JSONObject content = json.optJSONObject("content");
      if (content != null) {
        reason = content.optString("Msg");
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    AddressListViewAdapter.handlerOf(this.request.adapter).obtainMessage(102, reason).sendToTarget();
  }
}
