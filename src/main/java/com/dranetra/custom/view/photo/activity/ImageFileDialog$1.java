/*
 * Handles clicks on the folder dialog's cancel button. It only dismisses the dialog it was built
 * with and passes on no folder choice.
 */
package com.dranetra.custom.view.photo.activity;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class ImageFileDialog$1
  implements View.OnClickListener
{
  final ImageFileDialog dialog;

  static
  {
    fixHelper.fixfunc(new int[]{4443, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  ImageFileDialog$1(ImageFileDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    dialog.dismiss();
  }
}
