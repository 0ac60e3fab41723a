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
  final MyOrderTab1Adapter this$0;
  final int val$position;

  static
  {
    fixHelper.fixfunc(new int[]{3441, 1});
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  MyOrderTab1Adapter$3(MyOrderTab1Adapter paramMyOrderTab1Adapter, int paramInt)
  {
    this$0 = paramMyOrderTab1Adapter;
    val$position = paramInt;
  }

  @Override
  public void onClick(View paramView)
  {
    Activity context = MyOrderTab1Adapter.access$500(this$0);
    OrderBean order = (OrderBean) MyOrderTab1Adapter.access$700(this$0).get(val$position);
    Intent intent = new Intent(context, ShouYinTaiActivity.class);
    intent.putExtra(ShouYinTaiActivity.OID, order.getOid());
    intent.putExtra(ShouYinTaiActivity.TOTAL_MONEY, "￥" + order.getPrice_total());
    intent.putExtra(ShouYinTaiActivity.ORDER1_POSITION, val$position);
    context.startActivity(intent);
  }
}
