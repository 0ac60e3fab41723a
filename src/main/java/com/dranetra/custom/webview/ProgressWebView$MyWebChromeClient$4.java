/*
 * Negative-button handler for the confirm dialog. result.cancel() makes the page's confirm()
 * return false, or keeps the page when the dialog came from onJsBeforeUnload. Closing through this
 * button is a dismiss, so it does not trigger the cancel listener.
 */
package com.dranetra.custom.webview;

import a.does.not.Exists0;

import android.content.DialogInterface;
import android.os.Build;
import android.webkit.JsResult;

import com.ali.fixHelper;

class ProgressWebView$MyWebChromeClient$4 implements DialogInterface.OnClickListener {
  final ProgressWebView.MyWebChromeClient client;
  final JsResult result;

  static {
    fixHelper.fixfunc(new int[] { 4810, 1 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  ProgressWebView$MyWebChromeClient$4(ProgressWebView.MyWebChromeClient client, JsResult result)
  {
    super();
    this.client = client;
    this.result = result;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    result.cancel();
  }
}
