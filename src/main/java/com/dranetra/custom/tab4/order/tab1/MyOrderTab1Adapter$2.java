/*
 * Opens OrderDetailActivity for the order of one row when any item of that row's goods list is
 * tapped. It reads the order from the adapter's list at the stored row position. It passes the
 * order id, a marker naming this screen as the source, and the row position as extras.
 */
package com.dranetra.custom.tab4.order.tab1;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.dranetra.custom.bean.OrderBean;
import com.dranetra.custom.tab4.order.OrderDetailActivity;

/**
 * Opens the order of the row. position is the outer row, while onItemClick's int argument
 * indexes the inner list.
 */
class MyOrderTab1Adapter$2
  implements AdapterView.OnItemClickListener
{
  final MyOrderTab1Adapter adapter;
  final int position;

  static
  {
    fixHelper.fixfunc(new int[]{3531, 1});
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  MyOrderTab1Adapter$2(MyOrderTab1Adapter paramMyOrderTab1Adapter, int paramInt)
  {
    adapter = paramMyOrderTab1Adapter;
    position = paramInt;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Activity context = MyOrderTab1Adapter.contextOf(adapter);
    // The list is read at click time, so a row holding three goods opens the same order from each
    // of them. If the list has shrunk below position since the row was bound, get throws
    // IndexOutOfBoundsException.
    OrderBean order = (OrderBean) MyOrderTab1Adapter.listOf(adapter).get(position);
    Intent intent = new Intent(context, OrderDetailActivity.class);
    intent.putExtra(OrderDetailActivity.DATA, order.getOid());
    intent.putExtra(OrderDetailActivity.FROM, OrderDetailActivity.FROM_ORDER_DETAIL1);
    intent.putExtra(OrderDetailActivity.FROM_ORDER_DETAIL1_POSITION, position);
    context.startActivity(intent);
  }
}
