/*
 * Handles taps on cells of Tab1XianshiGridViewAdapter. It keeps the adapter and the cell's
 * position, and on click builds an intent for MallDetailActivity. The intent carries the pid of
 * the Tab1Bean at that position in the adapter's listdata, and the adapter's own context starts
 * it.
 */
package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.malldetail.MallDetailActivity;

/**
 * Click listener for cells of Tab1XianshiGridViewAdapter: opens the product's detail.
 */
class Tab1XianshiGridViewAdapter$1
  implements View.OnClickListener
{
  final Tab1XianshiGridViewAdapter adapter;
  /**
   * This is the position at bind time; onClick indexes the adapter's current list with it.
   */
  final int position;

  static
  {
    fixHelper.fixfunc(new int[]{3129, 1});
    if (Build.VERSION.SDK_INT <= 0)
    {
      Exists0.class.toString();
    }
  }

  Tab1XianshiGridViewAdapter$1(Tab1XianshiGridViewAdapter paramTab1XianshiGridViewAdapter, int paramInt)
  {
    adapter = paramTab1XianshiGridViewAdapter;
    position = paramInt;
  }

  @Override
  public void onClick(View view)
  {
    // The context is reached through contextOf because the adapter's context field is private.
    Intent intent = new Intent(Tab1XianshiGridViewAdapter.contextOf(adapter), MallDetailActivity.class);
    intent.putExtra(MallDetailActivity.PID_MALL_DETAIL, adapter.listdata.get(position).getPid());
    Tab1XianshiGridViewAdapter.contextOf(adapter).startActivity(intent);
  }
}
