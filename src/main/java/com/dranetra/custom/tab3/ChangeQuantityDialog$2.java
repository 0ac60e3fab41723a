/*
 * Handles the plus button of the quantity dialog. It raises the typed quantity by one and writes
 * it back only while it stays at or above mMax.
 */
package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class ChangeQuantityDialog$2
  implements View.OnClickListener
{
  final ChangeQuantityDialog dialog;

  static
  {
    fixHelper.fixfunc(new int[] { 2878, 1 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  ChangeQuantityDialog$2(ChangeQuantityDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    // One more, not above the most allowed
    int quantity = dialog.quantity() + 1;
    // An empty field reads as 0, so a click on it writes "1" whenever mMax is at least 1.
    if (quantity <= Integer.parseInt(dialog.mMax))
    {
      dialog.mEdtQuantity.setText(String.valueOf(quantity));
      dialog.mEdtQuantity.setSelection(dialog.mEdtQuantity.getText().length());
    }
  }
}
