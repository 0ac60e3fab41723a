/*
 * Sends the request built by queryOrder4 (order status "3"). Success and failure each get a
 * Runnable on the UI thread that posts the text to ttsHandler with its own code, 111 or 112.
 * Nothing is posted once the fragment has no activity, so badge 3 keeps its earlier state.
 */
package com.dranetra.custom.tab4;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

class Tab4Fragment$4
  extends HttpRequest
{
  final Tab4Fragment fragment;

  static
  {
    fixHelper.fixfunc(new int[]{4828, 4829});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab4Fragment$4(Tab4Fragment fragment, RequestParams params)
  {
    super(params);
    this.fragment = fragment;
  }
  
  @Override
  public void handleResponse(String response)
  {
    if (fragment.getActivity() != null) {
      fragment.getActivity().runOnUiThread(new Tab4Fragment$4$1(this, response));
    }
  }
  
  @Override
  public void handleError(String response)
  {
    if (fragment.getActivity() != null) {
      fragment.getActivity().runOnUiThread(new Tab4Fragment$4$2(this, response));
    }
  }
}
