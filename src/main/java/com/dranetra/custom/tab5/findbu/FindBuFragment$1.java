package com.dranetra.custom.tab5.findbu;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

/**
 * Unlike FragmentHandler, this keeps a strong fragment reference for the request's whole life.
 */
class FindBuFragment$1 extends HttpRequest
{
  final FindBuFragment this$0;

  static
  {
    fixHelper.fixfunc(new int[]{2726, 2727});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  FindBuFragment$1(FindBuFragment paramFindBuFragment, RequestParams paramRequestParams)
  {
    // Java requires super first, so this$0 is still null while the HttpRequest constructor runs.
    super(paramRequestParams);
    this.this$0 = paramFindBuFragment;
  }

  @Override
  public native void handleError(String error);

  @Override
  public native void handleResponse(String response);
}
