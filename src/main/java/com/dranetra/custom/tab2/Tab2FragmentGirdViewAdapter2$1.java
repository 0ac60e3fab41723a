package com.dranetra.custom.tab2;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.Tab2FramentGridViewBean;
import com.dranetra.custom.mall.MallShowActivity;

/**
 * Click listener bound to one adapter and one grid position, both fixed when it is created. It opens
 * the product list of the item at that position, as Tab2FragmentGirdViewAdapter1$1 does.
 */
class Tab2FragmentGirdViewAdapter2$1
  implements View.OnClickListener
{
  final Tab2FragmentGirdViewAdapter2 adapter;
  final int position;

  static
  {
    // Runs once when the class loads, before any click is handled.
    fixHelper.fixfunc(new int[] { 3787, 1 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab2FragmentGirdViewAdapter2$1(Tab2FragmentGirdViewAdapter2 adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(adapter.context, MallShowActivity.class);
    Tab2FramentGridViewBean bean = adapter.listdata.get(position);
    intent.putExtra(MallShowActivity.FROM, MallShowActivity.FROM_CLASS);
    intent.putExtra(MallShowActivity.TITLE_A, bean.getKey_word());
    adapter.context.startActivity(intent);
  }
}
