/*
 * Positive-button handler for the confirm dialog. result.confirm() makes the page's confirm()
 * return true, or lets the page unload when the dialog came from onJsBeforeUnload. The AlertDialog
 * button closes the dialog by itself.
 */
package com.dranetra.custom.webview;

import a.does.not.Exists0;

import android.content.DialogInterface;
import android.os.Build;
import android.webkit.JsResult;

import com.ali.fixHelper;

class ProgressWebView$MyWebChromeClient$3 implements DialogInterface.OnClickListener {
  final ProgressWebView.MyWebChromeClient client;
  final JsResult result;

  static {
    fixHelper.fixfunc(new int[] { 4854, 1 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  ProgressWebView$MyWebChromeClient$3(ProgressWebView.MyWebChromeClient client, JsResult result)
  {
    super();
    this.client = client;
    this.result = result;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    result.confirm();
  }
}
