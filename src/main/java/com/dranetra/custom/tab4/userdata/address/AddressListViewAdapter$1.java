/*
 * Handles a tap on a whole address row by reading the row's AddressBean through the adapter's
 * accessors. When the screen was opened to pick an address, it hands that bean back to the caller
 * with RESULT_OK under the "data" key and closes the screen.
 */
package com.dranetra.custom.tab4.userdata.address;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.AddressBean;

class AddressListViewAdapter$1
  implements View.OnClickListener
{
  final AddressListViewAdapter adapter;
  final int position;

  static
  {
    fixHelper.fixfunc(new int[]{4143, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  AddressListViewAdapter$1(AddressListViewAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    AddressBean bean = (AddressBean) AddressListViewAdapter.listOf(this.adapter).get(this.position);
    ManageAddressActivity activity = AddressListViewAdapter.activityOf(this.adapter);
    // A null extra is tolerated: the constant-first equals checks below are then false and the tap
    // does nothing.
    String from = activity.getIntent().getStringExtra("activity");
    // 下单、发布需求时选一个地址带回去；从个人信息进来只管理
    if ("SubmitDemand".equals(from) || "ComfirmOrderActivity".equals(from)) {
      activity.setResult(Activity.RESULT_OK, new Intent().putExtra("data", bean));
      activity.finish();
    }
  }
}
