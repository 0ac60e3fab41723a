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
import com.mivefen.dranetra.R;

/**
 * Bottom-styled quantity dialog. The bounds default to "1" and "999999" until setContent replaces
 * them.
 */
public class ChangeQuantityDialog extends Dialog
{
  private String mStrQuantity = "";
  private String mMin = "1";
  private String mMax = "999999";
  private String mStrToastContent;
  private onYesOnclickListener yesOnclickListener;
  private onNoOnclickListener noOnclickListener;
  private EditText mEdtQuantity;
  private View no;
  private View yaaaes;

  static
  {
    // Runs once when the class loads, before the constructor or any native method here is called.
    fixHelper.fixfunc(new int[] { 1365, 1366, 1367, 1368, 1369, 1370 });
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  public ChangeQuantityDialog(Context context)
  {
    super(context, R.style.DialogStyleBottom);
    // Tapping outside the dialog closes it.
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
  protected native void onCreate(Bundle savedInstanceState);

  private native void initView();

  private native void initData();

  public native void setContent(String quantity, String min, String max);

  private native void initEvent();

  private native void Toast(String message);

  public static abstract interface onNoOnclickListener
  {
    public abstract void onNoClick();
  }

  public static abstract interface onYesOnclickListener
  {
    /**
     * The quantity arrives as text, not as a parsed number.
     */
    public abstract void onYesClick(String quantity);
  }

  /**
   * Watches the quantity field; all three callbacks are native.
   */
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
    public native void onTextChanged(CharSequence text, int start, int before, int count);

    @Override
    public native void beforeTextChanged(CharSequence text, int start, int count, int after);

    @Override
    public native void afterTextChanged(Editable editable);
  }
}
