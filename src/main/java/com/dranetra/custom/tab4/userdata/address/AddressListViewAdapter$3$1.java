/*
 * Runs when the user confirms the delete dialog opened by a row's delete button. It closes the
 * dialog first, then asks the adapter to send the delete request for the row position captured by
 * the outer listener.
 */
package com.dranetra.custom.tab4.userdata.address;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.view.NormalDialog;

class AddressListViewAdapter$3$1
  implements NormalDialog.onYesOnclickListener
{
  final AddressListViewAdapter$3 clickListener;
  final NormalDialog dialog;

  static
  {
    fixHelper.fixfunc(new int[]{4651, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  AddressListViewAdapter$3$1(AddressListViewAdapter$3 clickListener, NormalDialog dialog)
  {
    this.clickListener = clickListener;
    this.dialog = dialog;
  }

  @Override
  public void onYesClick()
  {
    this.dialog.dismiss();
    AddressListViewAdapter.callUpData2(this.clickListener.adapter, this.clickListener.position);
  }
}
