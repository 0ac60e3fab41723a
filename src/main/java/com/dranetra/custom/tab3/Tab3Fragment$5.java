package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.CartBean;

import java.io.Serializable;
import java.util.List;

class Tab3Fragment$5
  implements View.OnClickListener
{
  /**
   * The fragment stays reachable through this field for as long as the listener is registered.
   */
  final Tab3Fragment fragment;

  static
  {
    fixHelper.fixfunc(new int[]{1149, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab3Fragment$5(Tab3Fragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    List<CartBean> list = Tab3Fragment.cartListOf(fragment);
    for (CartBean bean : list)
    {
      if (bean.getIsSelect())
      {
        fragment.startActivity(new Intent(fragment.getActivity(), GenerateOrderActivity.class)
            .putExtra(GenerateOrderActivity.CARTBEAN_DATA, (Serializable) list));
        return;
      }
    }
    Tab3Fragment.callToast(fragment, "请选择要结算的商品");
  }
}
