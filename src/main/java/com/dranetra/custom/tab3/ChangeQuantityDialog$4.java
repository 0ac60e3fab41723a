/*
 * Handles the confirm button. A quantity below mMin, including an empty or non-numeric field that
 * reads as 0, shows the range message.
 */
package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class ChangeQuantityDialog$4
  implements View.OnClickListener
{
  final ChangeQuantityDialog dialog;

  static
  {
    fixHelper.fixfunc(new int[] { 3116, 1 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  ChangeQuantityDialog$4(ChangeQuantityDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    // Less than the least allowed (or nothing typed) is refused with the range shown
    if (dialog.quantity() < Integer.parseInt(dialog.mMin))
    {
      dialog.Toast(dialog.mStrToastContent);
    }
    else
    {
      // The raw field text is passed on, not the parsed int, so "007" reaches the listener as
      // typed.
      dialog.yesOnclickListener.onYesClick(dialog.mEdtQuantity.getText().toString());
    }
  }
}
