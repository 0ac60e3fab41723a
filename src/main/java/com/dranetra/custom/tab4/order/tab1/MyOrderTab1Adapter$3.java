/*
 * Starts the cashier screen ShouYinTaiActivity for one unpaid order. On a tap it reads the order
 * at the stored position from the adapter's current list. It passes the order's id, its total as
 * display text and the row position as extras.
 */
package com.dranetra.custom.tab4.order.tab1;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.OrderBean;
import com.dranetra.custom.mallpay.ShouYinTaiActivity;

/**
 * 去支付: the cashier for the row's order. Its captured position is fixed when it is created.
 */
class MyOrderTab1Adapter$3
  implements View.OnClickListener
{
  final MyOrderTab1Adapter adapter;
  final int position;

  static
  {
    fixHelper.fixfunc(new int[]{3441, 1});
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  MyOrderTab1Adapter$3(MyOrderTab1Adapter paramMyOrderTab1Adapter, int paramInt)
  {
    adapter = paramMyOrderTab1Adapter;
    position = paramInt;
  }

  @Override
  public void onClick(View paramView)
  {
    Activity context = MyOrderTab1Adapter.contextOf(adapter);
    OrderBean order = (OrderBean) MyOrderTab1Adapter.listOf(adapter).get(position);
    Intent intent = new Intent(context, ShouYinTaiActivity.class);
    intent.putExtra(ShouYinTaiActivity.OID, order.getOid());
    // The total is sent as text with a leading yuan sign, the same form getView shows in the row;
    // for example, a price_total of 12.5 becomes "￥12.5".
    intent.putExtra(ShouYinTaiActivity.TOTAL_MONEY, "￥" + order.getPrice_total());
    intent.putExtra(ShouYinTaiActivity.ORDER1_POSITION, position);
    context.startActivity(intent);
  }
}
