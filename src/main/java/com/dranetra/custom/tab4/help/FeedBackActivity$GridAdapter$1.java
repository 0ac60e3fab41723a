package com.dranetra.custom.tab4.help;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Runnable created for a GridAdapter. It keeps that adapter for its run.
 */
class FeedBackActivity$GridAdapter$1
  implements Runnable
{
  /**
   * Set once in the constructor and never reassigned.
   */
  final FeedBackActivity.GridAdapter adapter;

  // binds the hot-fixed native method
  static {
    fixHelper.fixfunc(new int[]{1364, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  FeedBackActivity$GridAdapter$1(FeedBackActivity.GridAdapter paramGridAdapter) {
    adapter = paramGridAdapter;
  }
  
  /**
   * The chosen pictures are already in BitmapSampler.selectedDataList, so the grid is refreshed at
   * once.
   */
  @Override
  public void run() {
    adapter.refreshGrid();
  }
}
