package com.dranetra.custom.tab4.order.tab1;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.dranetra.custom.bean.OrderBean;

/**
 * Opens the order of the row. val$position is the outer row, while onItemClick's int argument
 * indexes the inner list.
 */
class MyOrderTab1Adapter$2
  implements AdapterView.OnItemClickListener
{
  final MyOrderTab1Adapter this$0;
  final int val$position;

  static
  {
    fixHelper.fixfunc(new int[]{3531, 1});
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  MyOrderTab1Adapter$2(MyOrderTab1Adapter paramMyOrderTab1Adapter, int paramInt)
  {
    this$0 = paramMyOrderTab1Adapter;
    val$position = paramInt;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Activity context = MyOrderTab1Adapter.access$500(this$0);
    OrderBean order = (OrderBean) MyOrderTab1Adapter.access$700(this$0).get(val$position);
    // named by class name, so that the lists build before the detail screen
    Intent intent = new Intent().setClassName(context, "com.dranetra.custom.tab4.order.OrderDetailActivity");
    intent.putExtra("data", order.getOid());
    intent.putExtra("from", "order1");
    intent.putExtra("order1_position", val$position);
    context.startActivity(intent);
  }
}
