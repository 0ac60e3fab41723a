package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.CartBean;

import java.util.List;

class Tab3Fragment$4
  implements View.OnClickListener
{
  /**
   * Final and strong, so the fragment lives at least as long as this click listener does.
   */
  final Tab3Fragment fragment;

  static
  {
    fixHelper.fixfunc(new int[]{1167, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab3Fragment$4(Tab3Fragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    List<CartBean> list = Tab3Fragment.cartListOf(fragment);
    for (CartBean bean : list) {
      bean.setIsSelect(fragment.mAllSelect.isChecked());
    }
    Tab3Fragment.adapterOf(fragment).notifyDataSetChanged();
    fragment.setAllMoney();
  }
}
