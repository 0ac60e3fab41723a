package com.dranetra.custom.view.photo.activity;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import com.ali.fixHelper;

/**
 * Worker thread that carries one request's inputs to its native run().
 */
class BitmapCache$1 extends Thread
{
  Bitmap bitmap;
  final BitmapCache cache;
  final boolean flag;
  final String firstValue;
  final String secondValue;
  final String thirdValue;
  final BitmapCache.ImageCallback callback;
  final ImageView imageView;

  static
  {
    fixHelper.fixfunc(new int[]{3431, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  /**
   * All inputs except bitmap are final and set before start(), so run() sees them fully assigned;
   * bitmap remains writable.
   */
  BitmapCache$1(BitmapCache cache, boolean flag, String first, String second, String third, BitmapCache.ImageCallback callback, ImageView imageView)
  {
    this.cache = cache;
    this.flag = flag;
    this.firstValue = first;
    this.secondValue = second;
    this.thirdValue = third;
    this.callback = callback;
    this.imageView = imageView;
  }

  @Override
  public native void run();
}
