package com.dranetra.custom.tab5.findbu;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

/**
 * Unlike FragmentHandler, this keeps a strong fragment reference for the request's whole life.
 */
class FindBuFragment$1 extends HttpRequest
{
  final FindBuFragment fragment;

  static
  {
    fixHelper.fixfunc(new int[]{2726, 2727});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  FindBuFragment$1(FindBuFragment paramFindBuFragment, RequestParams paramRequestParams)
  {
    // Java requires super first, so fragment is still null while the HttpRequest constructor runs.
    super(paramRequestParams);
    this.fragment = paramFindBuFragment;
  }

  /**
   * The list stays as it is.
   */
  @Override
  public void handleError(String error)
  {
  }

  /**
   * The reply goes to the fragment's handler, which fills the list on the main thread.
   */
  @Override
  public void handleResponse(String response)
  {
    Message msg = fragment.ttsHandler.obtainMessage();
    msg.what = 105;
    msg.obj = response;
    fragment.ttsHandler.sendMessage(msg);
  }
}
