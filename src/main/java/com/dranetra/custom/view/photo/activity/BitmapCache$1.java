package com.dranetra.custom.view.photo.activity;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.ImageView;

import com.ali.fixHelper;

import java.io.IOException;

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

  /**
   * Decodes the thumbnail (firstValue) when there is one, else or failing that the source
   * (secondValue); caches it under thirdValue and hands it to the callback on the cache's thread.
   */
  @Override
  public void run()
  {
    if (flag) {
      bitmap = BitmapFactory.decodeFile(firstValue);
    }
    if (bitmap == null) {
      try {
        bitmap = cache.a(secondValue);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    cache.a(thirdValue, bitmap);
    cache.handler.post(new BitmapCache$1$1(this));
  }
}
