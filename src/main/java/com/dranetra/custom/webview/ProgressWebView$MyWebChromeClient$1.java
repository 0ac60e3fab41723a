/*
 * OK handler for the alert dialog built in onJsAlert. It dismisses the dialog, then calls the
 * ProgressWebView's yes listener if one is set. The page's JsResult was already confirmed when the
 * dialog opened, so this click does not affect the script.
 */
package com.dranetra.custom.webview;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.view.OKDialog;

class ProgressWebView$MyWebChromeClient$1 implements OKDialog.onYesOnclickListener {
  final ProgressWebView.MyWebChromeClient client;
  final OKDialog dialog;

  static {
    fixHelper.fixfunc(new int[] { 4554, 1 });
    if (Build.VERSION.SDK_INT <= 0)
      Exists0.class.toString();
  }

  ProgressWebView$MyWebChromeClient$1(ProgressWebView.MyWebChromeClient client, OKDialog dialog)
  {
    super();
    this.client = client;
    this.dialog = dialog;
  }

  @Override
  public void onYesClick() {
    dialog.dismiss();
    if (ProgressWebView.yesListenerOf(client.getWebView()) != null) {
      ProgressWebView.yesListenerOf(client.getWebView()).onYesClick();
    }
  }
}
