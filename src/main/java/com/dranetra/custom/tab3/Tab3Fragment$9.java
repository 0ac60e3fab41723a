package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

/**
 * Request whose handleError and handleResponse reach the fragment through a strong reference, so
 * the fragment stays reachable while this request is held.
 */
class Tab3Fragment$9 extends HttpRequest
{
  final Tab3Fragment fragment;

  static
  {
    fixHelper.fixfunc(new int[]{1488, 1489});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab3Fragment$9(Tab3Fragment fragment, RequestParams params)
  {
    super(params);
    this.fragment = fragment;
  }

  @Override
  public void handleError(String message)
  {
    Activity activity = fragment.getActivity();
    if (activity == null) {
      return;
    }
    activity.runOnUiThread(new Tab3Fragment$9$1(this, message));
  }

  @Override
  public void handleResponse(String message)
  {
    Activity activity = fragment.getActivity();
    if (activity == null) {
      return;
    }
    activity.runOnUiThread(new Tab3Fragment$9$2(this, message));
  }
}
