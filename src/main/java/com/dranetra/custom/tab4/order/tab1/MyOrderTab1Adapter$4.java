/*
 * Opens the customer-service chat screen when a row's chat button is tapped. It builds a service
 * contact, asks the application's messaging kit for the chat intent and starts it from the
 * adapter's Activity.
 */
package com.dranetra.custom.tab4.order.tab1;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.dranetra.custom.KubuApplication;

/**
 * 联系客服: opens the customer-service chat, the same for every row.
 */
class MyOrderTab1Adapter$4
  implements View.OnClickListener
{
  final MyOrderTab1Adapter adapter;

  static
  {
    fixHelper.fixfunc(new int[]{3471, 1});
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  MyOrderTab1Adapter$4(MyOrderTab1Adapter paramMyOrderTab1Adapter)
  {
    adapter = paramMyOrderTab1Adapter;
  }

  @Override
  public void onClick(View paramView)
  {
    //阿里客服
    EServiceContact contact = new EServiceContact("example_service", 0);
    // mIMKit is read from the application instance at click time and must be set up by then.
    MyOrderTab1Adapter.contextOf(adapter).startActivity(
        KubuApplication.getInstance().mIMKit.getChattingActivityIntent(contact));
  }
}
