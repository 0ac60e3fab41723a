package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.CartBean;

import java.util.List;

class Tab3Fragment$3
  implements View.OnClickListener
{
  /**
   * Strong reference: this click listener keeps the fragment reachable while any view still holds
   * it.
   */
  final Tab3Fragment fragment;

  static
  {
    fixHelper.fixfunc(new int[]{1220, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab3Fragment$3(Tab3Fragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    // 编辑: the bottom bar offers deletion instead of the total and checkout; 完成 saves the quantities
    if (Tab3Fragment.rightOf(fragment).getText().toString().equals("编辑"))
    {
      Tab3Fragment.rightOf(fragment).setText("完成");
      Tab3Fragment.leftOf(fragment).setText("取消");
      Tab3Fragment.payOf(fragment).setVisibility(View.GONE);
      Tab3Fragment.deleteOf(fragment).setVisibility(View.VISIBLE);
      Tab3Fragment.moneyLayoutOf(fragment).setVisibility(View.INVISIBLE);
      List<CartBean> list = Tab3Fragment.cartListOf(fragment);
      for (CartBean bean : list) {
        bean.setIsSelect(false);
      }
      Tab3Fragment.adapterOf(fragment).notifyDataSetChanged();
      fragment.setAllMoney();
    }
    else
    {
      Tab3Fragment.callEditUserCart(fragment);
    }
  }
}
