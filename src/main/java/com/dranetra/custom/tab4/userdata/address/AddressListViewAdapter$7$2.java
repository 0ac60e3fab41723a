/*
 * Runs on the UI thread when the delete request fails. It posts message 102 with the error text as
 * its object, so the handler hides the progress dialog and shows that text under the failure
 * toast's first line.
 */
package com.dranetra.custom.tab4.userdata.address;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class AddressListViewAdapter$7$2
  implements Runnable
{
  final AddressListViewAdapter$7 request;
  final String message;

  static
  {
    fixHelper.fixfunc(new int[]{3158, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  AddressListViewAdapter$7$2(AddressListViewAdapter$7 request, String message)
  {
    this.request = request;
    this.message = message;
  }

  @Override
  public void run()
  {
    AddressListViewAdapter.handlerOf(this.request.adapter).obtainMessage(102, this.message).sendToTarget();
  }
}
