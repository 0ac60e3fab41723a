/*
 * Handles a tap on a row's set-default button. It does the same as the checkbox listener but
 * without touching a checkbox: a row already in state "1" only shows the already-default toast,
 * and any other row triggers the server request that makes it the default.
 */
package com.dranetra.custom.tab4.userdata.address;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.AddressBean;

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
  public void onClick(View view)
  {
    AddressBean bean = (AddressBean) AddressListViewAdapter.listOf(this.adapter).get(this.position);
    if ("1".equals(bean.getState())) {
      AddressListViewAdapter.callToast(this.adapter, "已是默认地址");
    } else {
      AddressListViewAdapter.callUserAddress4(this.adapter, this.position);
    }
  }
}
