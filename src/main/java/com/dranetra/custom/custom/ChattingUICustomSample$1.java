/*
 * Click listener for the chat title's back button, built by getCustomTitleView with that class and
 * the chat fragment. Tapping it finishes the activity that hosts the fragment.
 */
package com.dranetra.custom.custom;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ali.fixHelper;

class ChattingUICustomSample$1
  implements View.OnClickListener
{
  final ChattingUICustomSample sample;
  final Fragment fragment;

  // binds the native onClick implementation
  static
  {
    fixHelper.fixfunc(new int[]{4118, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  ChattingUICustomSample$1(ChattingUICustomSample sample, Fragment fragment)
  {
    this.sample = sample;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    fragment.getActivity().finish();
  }
}
