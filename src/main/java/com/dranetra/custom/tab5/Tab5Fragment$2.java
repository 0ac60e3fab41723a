/*
 * Click handler for the "my finds" entry. The login check runs at click time, so the target is
 * chosen anew on each tap. The activity is started without awaiting a result, so after logging in
 * the user taps again to reach the demands.
 */
package com.dranetra.custom.tab5;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.login.LoginActivity;
import com.dranetra.custom.tab4.demand.DemandActivity;

class Tab5Fragment$2
  implements View.OnClickListener
{
  final Tab5Fragment fragment;

  static
  {
    fixHelper.fixfunc(new int[]{3768, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab5Fragment$2(Tab5Fragment paramTab5Fragment)
  {
    this.fragment = paramTab5Fragment;
  }

  /**
   * Opens my finds: the demands the user published; the login screen for a user not logged in.
   */
  @Override
  public void onClick(View v)
  {
    fragment.startActivity(new Intent(fragment.getActivity(),
        UserBean.isLogin(fragment.getActivity()) ? DemandActivity.class : LoginActivity.class));
  }
}
