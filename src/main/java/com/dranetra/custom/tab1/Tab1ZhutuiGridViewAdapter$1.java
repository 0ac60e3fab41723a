/*
 * Handles taps on cells of Tab1ZhutuiGridViewAdapter. It keeps the adapter and the cell's
 * position, and on click starts MallDetailActivity through the adapter's context. The pid it
 * passes is the one of the Tab3Bean found at that position in the adapter's listdata when the tap
 * happens.
 */
package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.malldetail.MallDetailActivity;

/**
 * Click listener for cells of Tab1ZhutuiGridViewAdapter: opens the product's detail.
 */
class Tab1ZhutuiGridViewAdapter$1
  implements View.OnClickListener
{
  final Tab1ZhutuiGridViewAdapter adapter;
  /**
   * This is the index fixed at bind time and used against the adapter's current list.
   */
  final int position;

  static
  {
    fixHelper.fixfunc(new int[]{4019, 1});
    if (Build.VERSION.SDK_INT <= 0)
    {
      Exists0.class.toString();
    }
  }

  Tab1ZhutuiGridViewAdapter$1(Tab1ZhutuiGridViewAdapter paramTab1ZhutuiGridViewAdapter, int paramInt)
  {
    adapter = paramTab1ZhutuiGridViewAdapter;
    position = paramInt;
  }

  @Override
  public void onClick(View paramView)
  {
    // contextOf is needed here because the adapter's context field is private.
    Intent intent = new Intent(Tab1ZhutuiGridViewAdapter.contextOf(adapter), MallDetailActivity.class);
    intent.putExtra(MallDetailActivity.PID_MALL_DETAIL, adapter.listdata.get(position).getPid());
    Tab1ZhutuiGridViewAdapter.contextOf(adapter).startActivity(intent);
  }
}
