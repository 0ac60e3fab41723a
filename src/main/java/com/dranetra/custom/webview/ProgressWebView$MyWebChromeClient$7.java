/*
 * Cancel-button handler for the prompt dialog. result.cancel() makes the page's prompt() call
 * return null and discards whatever was typed. The prompt dialog is not cancelable, so its buttons
 * are how it closes.
 */
package com.dranetra.custom.webview;

import a.does.not.Exists0;

import android.content.DialogInterface;
import android.os.Build;
import android.webkit.JsPromptResult;

import com.ali.fixHelper;

class ProgressWebView$MyWebChromeClient$7 implements DialogInterface.OnClickListener {
  final ProgressWebView.MyWebChromeClient client;
  final JsPromptResult result;

  static {
    fixHelper.fixfunc(new int[] { 4990, 1 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  ProgressWebView$MyWebChromeClient$7(ProgressWebView.MyWebChromeClient client, JsPromptResult result)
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
