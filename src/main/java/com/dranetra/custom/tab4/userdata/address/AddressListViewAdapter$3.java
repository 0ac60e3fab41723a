/*
 * Handles a tap on a row's delete button by building a confirmation dialog on the managing
 * activity. The yes and no listeners it attaches share this listener's adapter and position, and
 * nothing is deleted until the yes listener runs.
 */
package com.dranetra.custom.tab4.userdata.address;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.view.NormalDialog;

class AddressListViewAdapter$3
  implements View.OnClickListener
{
  final AddressListViewAdapter adapter;
  final int position;

  static
  {
    fixHelper.fixfunc(new int[]{4103, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  AddressListViewAdapter$3(AddressListViewAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    NormalDialog dialog = new NormalDialog(AddressListViewAdapter.activityOf(this.adapter));
    dialog.setMessage("确定删除该收货地址？");
    // Each callback gets the dialog so that it can dismiss the dialog itself.
    dialog.setYesOnclickListener(new AddressListViewAdapter$3$1(this, dialog));
    dialog.setNoOnclickListener(new AddressListViewAdapter$3$2(this, dialog));
    dialog.show();
  }
}
