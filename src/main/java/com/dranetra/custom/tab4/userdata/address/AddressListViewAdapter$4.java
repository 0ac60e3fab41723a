/*
 * Handles a tap on a row's edit button by opening AddressActivity from the managing activity in
 * edit mode, with the row's AddressBean passed under ADDRESS_DATA. It uses startActivity rather
 * than startActivityForResult, so no result comes back to this adapter from that screen.
 */
package com.dranetra.custom.tab4.userdata.address;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.AddressBean;

class AddressListViewAdapter$4
  implements View.OnClickListener
{
  final AddressListViewAdapter adapter;
  final int position;

  static
  {
    fixHelper.fixfunc(new int[]{3937, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  AddressListViewAdapter$4(AddressListViewAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    ManageAddressActivity activity = AddressListViewAdapter.activityOf(this.adapter);
    Intent intent = new Intent(activity, AddressActivity.class);
    intent.putExtra(AddressActivity.FROM, AddressActivity.EDIT_ADDRESS);
    intent.putExtra(AddressActivity.ADDRESS_DATA, (AddressBean) AddressListViewAdapter.listOf(this.adapter).get(this.position));
    activity.startActivity(intent);
  }
}
