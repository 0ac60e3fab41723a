/*
 * Handles the cancel button by forwarding the click to the dialog's no-listener. That listener
 * must be set through setNoOnclickListener before the button is tapped.
 */
package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class ChangeQuantityDialog$3
  implements View.OnClickListener
{
  final ChangeQuantityDialog dialog;

  static
  {
    fixHelper.fixfunc(new int[] { 3035, 1 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  ChangeQuantityDialog$3(ChangeQuantityDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    dialog.noOnclickListener.onNoClick();
  }
}
