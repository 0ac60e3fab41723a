/*
 * Runs on the UI thread when the set-default request fails. It posts handler message 2, which
 * hides the progress dialog and shows the failure toast, and it leaves every row's state
 * unchanged.
 */
package com.dranetra.custom.tab4.userdata.address;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class AddressListViewAdapter$6$2
  implements Runnable
{
  final AddressListViewAdapter$6 request;

  static
  {
    fixHelper.fixfunc(new int[]{4254, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  AddressListViewAdapter$6$2(AddressListViewAdapter$6 request)
  {
    this.request = request;
  }

  @Override
  public void run()
  {
    AddressListViewAdapter.handlerOf(this.request.adapter).sendEmptyMessage(2);
  }
}
