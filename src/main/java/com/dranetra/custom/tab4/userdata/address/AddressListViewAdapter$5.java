package com.dranetra.custom.tab4.userdata.address;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Row click listener. The position is fixed when it is created, so it can point at another item if
 * the list changes first.
 */
class AddressListViewAdapter$5
  implements View.OnClickListener
{
  final AddressListViewAdapter adapter;
  final int position;

  static
  {
    fixHelper.fixfunc(new int[]{4001, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  AddressListViewAdapter$5(AddressListViewAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public native void onClick(View view);
}
