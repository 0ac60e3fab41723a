/*
 * Posted to the cache's handler after a worker decode, so the image callback runs on that
 * handler's thread and not on the worker.
 */
package com.dranetra.custom.view.photo.activity;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class BitmapCache$1$1
  implements Runnable
{
  final BitmapCache$1 loaderThread;

  static
  {
    fixHelper.fixfunc(new int[]{5039, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  BitmapCache$1$1(BitmapCache$1 thread)
  {
    loaderThread = thread;
  }

  @Override
  public void run()
  {
    // Passes the source path as the one extra param; the bitmap is null when neither decode
    // yielded an image.
    loaderThread.callback.imageLoad(loaderThread.imageView, loaderThread.bitmap, loaderThread.secondValue);
  }
}
