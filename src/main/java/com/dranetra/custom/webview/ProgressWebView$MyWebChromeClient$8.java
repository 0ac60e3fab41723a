/*
 * OK handler for the prompt dialog. It reads the EditText at click time and confirms the result
 * with that text, so the page's prompt() returns what the user typed. A cleared field gives the
 * empty string, not null. An untouched field gives the default value placed in it.
 */
package com.dranetra.custom.webview;

import a.does.not.Exists0;

import android.content.DialogInterface;
import android.os.Build;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import com.ali.fixHelper;

class ProgressWebView$MyWebChromeClient$8 implements DialogInterface.OnClickListener {
  final ProgressWebView.MyWebChromeClient client;
  final JsPromptResult result;
  final EditText text;

  static {
    fixHelper.fixfunc(new int[] { 4979, 1 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  ProgressWebView$MyWebChromeClient$8(ProgressWebView.MyWebChromeClient client, JsPromptResult result, EditText text)
  {
    super();
    this.client = client;
    this.result = result;
    this.text = text;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    result.confirm(text.getText().toString());
  }
}
