/*
 * Handles a tap on a row's checkbox, which asks to make that address the default. An address whose
 * state is already "1" keeps the box ticked and only shows a toast. Otherwise the tick the tap
 * just set is undone and the adapter sends the server update, whose success later redraws every
 * row.
 */
package com.dranetra.custom.tab4.userdata.address;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.AddressBean;

class AddressListViewAdapter$2
  implements View.OnClickListener
{
  final AddressListViewAdapter adapter;
  final int position;
  final AddressListViewAdapter.ViewHolder holder;

  static
  {
    fixHelper.fixfunc(new int[]{4078, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  AddressListViewAdapter$2(AddressListViewAdapter adapter, int position, AddressListViewAdapter.ViewHolder holder)
  {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  @Override
  public void onClick(View view)
  {
    AddressBean bean = (AddressBean) AddressListViewAdapter.listOf(this.adapter).get(this.position);
    // 勾选框先不变，等服务器设置成功后整表刷新
    if ("1".equals(bean.getState())) {
      this.holder.checkBox.setChecked(true);
      AddressListViewAdapter.callToast(this.adapter, "已是默认地址");
    } else {
      this.holder.checkBox.setChecked(false);
      AddressListViewAdapter.callUserAddress4(this.adapter, this.position);
    }
  }
}
