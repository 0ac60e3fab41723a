package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.CartBean;
import com.dranetra.custom.view.NormalDialog;

import java.util.List;

class Tab3Fragment$6
  implements View.OnClickListener
{
  /**
   * Strong reference: the fragment stays reachable for as long as this click listener does.
   */
  final Tab3Fragment fragment;

  static
  {
    fixHelper.fixfunc(new int[]{1136, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab3Fragment$6(Tab3Fragment fragment)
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
        NormalDialog dialog = new NormalDialog(fragment.getActivity());
        dialog.setMessage("确认要删除吗？");
        dialog.setYesOnclickListener(new Tab3Fragment$6$1(this, dialog));
        dialog.setNoOnclickListener(new Tab3Fragment$6$2(this, dialog));
        dialog.show();
        return;
      }
    }
    Tab3Fragment.callToast(fragment, "请选择要删除的商品");
  }
}
