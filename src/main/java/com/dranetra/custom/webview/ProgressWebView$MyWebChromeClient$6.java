/*
 * Key listener for the confirm dialog. Every key event is reported as handled, so Back does not
 * cancel the dialog and the buttons stay the normal way to answer it.
 */
package com.dranetra.custom.webview;

import a.does.not.Exists0;

import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;

import com.ali.fixHelper;

class ProgressWebView$MyWebChromeClient$6 implements DialogInterface.OnKeyListener {
  final ProgressWebView.MyWebChromeClient client;

  static {
    fixHelper.fixfunc(new int[] { 5028, 1 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  ProgressWebView$MyWebChromeClient$6(ProgressWebView.MyWebChromeClient client)
  {
    super();
    this.client = client;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    return true;
  }
}
