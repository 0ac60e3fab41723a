/*
 * Handles the minus button of the quantity dialog. It reads the typed quantity, lowers it by one
 * and writes it back only while the result stays at or above mMin.
 */
package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class ChangeQuantityDialog$1
  implements View.OnClickListener
{
  final ChangeQuantityDialog dialog;

  static
  {
    fixHelper.fixfunc(new int[] { 2833, 1 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  ChangeQuantityDialog$1(ChangeQuantityDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    // One less, not below the least allowed
    int quantity = dialog.quantity() - 1;
    // With mMin "1" and the field at "1", the result 0 fails this test, so nothing changes.
    if (quantity >= Integer.parseInt(dialog.mMin))
    {
      dialog.mEdtQuantity.setText(String.valueOf(quantity));
      dialog.mEdtQuantity.setSelection(dialog.mEdtQuantity.getText().length());
    }
  }
}
