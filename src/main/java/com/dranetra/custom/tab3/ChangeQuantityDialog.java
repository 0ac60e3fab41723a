/*
 * Bottom-styled dialog for editing a quantity within a range. Callers set the starting text, the
 * bounds and both listeners before the dialog is first shown, because onCreate copies mStrQuantity
 * into the field only once. The minus and plus buttons step the value within mMin to mMax, a text
 * watcher clamps typed values above mMax, and confirm refuses values below mMin; all of them read
 * the field through quantity(). Cancel and confirm only call the listeners, and none of these
 * handlers dismisses the dialog.
 */
package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ali.fixHelper;
import com.dranetra.custom.main.ToastUtil;
import com.mivefen.dranetra.R;

public class ChangeQuantityDialog extends Dialog
{
  private String mStrQuantity = "";
  String mMin = "1";
  String mMax = "999999";
  /**
   * Built from the default bounds, so it shows the range 1 to 999999 until setContent rebuilds it.
   */
  String mStrToastContent = "数量须在" + mMin + "到" + mMax + "之间";
  onYesOnclickListener yesOnclickListener;
  onNoOnclickListener noOnclickListener;
  EditText mEdtQuantity;
  private View no;
  private View yes;

  static
  {
    fixHelper.fixfunc(new int[] { 1365, 1366, 1367, 1368, 1369, 1370 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  public ChangeQuantityDialog(Context context)
  {
    super(context, R.style.DialogStyleBottom);
    // Tapping outside the dialog cancels it.
    setCanceledOnTouchOutside(true);
  }

  public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener)
  {
    this.noOnclickListener = onNoOnclickListener;
  }

  public void setYesOnclickListener(onYesOnclickListener yesOnclickListener)
  {
    this.yesOnclickListener = yesOnclickListener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The order matters: initData writes to the field that initView finds, and initEvent uses the
    // no and yes views from initView.
    setContentView(R.layout.dialog_change_quantity);
    initView();
    initData();
    initEvent();
  }

  private void initView()
  {
    mEdtQuantity = (EditText) findViewById(R.id.dialog_change_quantity_edt);
    no = findViewById(R.id.dialog_change_quantity_cancel);
    yes = findViewById(R.id.dialog_change_quantity_confirm);
  }

  private void initData()
  {
    mEdtQuantity.setText(mStrQuantity);
    mEdtQuantity.setSelection(mStrQuantity.length());
    // The watcher is added after the first setText, so the starting value is not clamped.
    mEdtQuantity.addTextChangedListener(new QuantityTextWatcher());
  }

  /**
   * The bounds are kept as strings and parsed on every check, so min and max must be decimal
   * integers or Integer.parseInt throws NumberFormatException in the handlers.
   */
  public void setContent(String quantity, String min, String max)
  {
    mStrQuantity = quantity;
    mMin = min;
    mMax = max;
    mStrToastContent = "数量须在" + min + "到" + max + "之间";
  }

  private void initEvent()
  {
    findViewById(R.id.dialog_change_quantity_cut).setOnClickListener(new ChangeQuantityDialog$1(this));
    findViewById(R.id.dialog_change_quantity_add).setOnClickListener(new ChangeQuantityDialog$2(this));
    no.setOnClickListener(new ChangeQuantityDialog$3(this));
    yes.setOnClickListener(new ChangeQuantityDialog$4(this));
  }

  void Toast(String message)
  {
    ToastUtil.showToast(message);
  }

  // The typed quantity; an empty or unreadable field counts as 0
  int quantity()
  {
    try
    {
      return Integer.parseInt(mEdtQuantity.getText().toString());
    }
    catch (NumberFormatException e)
    {
      // Text beyond the int range, such as "99999999999", also lands here and counts as 0.
      return 0;
    }
  }

  public static abstract interface onNoOnclickListener
  {
    public abstract void onNoClick();
  }

  public static abstract interface onYesOnclickListener
  {
    public abstract void onYesClick(String quantity);
  }

  class QuantityTextWatcher
    implements TextWatcher
  {
    static
    {
      fixHelper.fixfunc(new int[] { 4387, 4388, 4389 });
      if (Build.VERSION.SDK_INT <= 0) {
        Exists0.class.toString();
      }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
      // More than the most allowed becomes the most, with the range shown
      if (quantity() > Integer.parseInt(mMax))
      {
        // This setText fires afterTextChanged again, but the second pass sees exactly mMax and
        // stops. For example, typing 1000000 with max 999999 sets 999999 and shows the toast once.
        mEdtQuantity.setText(mMax);
        mEdtQuantity.setSelection(mMax.length());
        Toast(mStrToastContent);
      }
    }
  }
}
