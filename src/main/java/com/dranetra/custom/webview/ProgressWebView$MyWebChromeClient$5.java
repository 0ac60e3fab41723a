/*
 * Cancel listener for the confirm dialog. When the dialog is cancelled instead of closed by a
 * button, the result is still cancelled, so the page's confirm() gets false and is not left with
 * an unresolved result.
 */
package com.dranetra.custom.webview;

import a.does.not.Exists0;

import android.content.DialogInterface;
import android.os.Build;
import android.webkit.JsResult;

import com.ali.fixHelper;

class ProgressWebView$MyWebChromeClient$5 implements DialogInterface.OnCancelListener {
  final ProgressWebView.MyWebChromeClient client;
  final JsResult result;

  static {
    fixHelper.fixfunc(new int[] { 4685, 1 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  ProgressWebView$MyWebChromeClient$5(ProgressWebView.MyWebChromeClient client, JsResult result)
  {
    super();
    this.client = client;
    this.result = result;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    result.cancel();
  }
}
