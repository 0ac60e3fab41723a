/*
 * Handles a tap on one of the four tool cells that Tab4NecessaryToolsAdapter binds. Each instance
 * holds the adapter and the cell position it was created for. onClick reads the adapter's context
 * and login state through static accessors, then starts the matching screen, or LoginActivity when
 * no user is logged in.
 */
package com.dranetra.custom.tab4;

import a.does.not.Exists0;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.login.LoginActivity;
import com.dranetra.custom.tab4.collect.CollectActivity;
import com.dranetra.custom.tab4.coupon.CouponActivity;
import com.dranetra.custom.tab4.demand.DemandActivity;
import com.dranetra.custom.tab4.purse.PurseMainActivity;

class Tab4NecessaryToolsAdapter$1
  implements View.OnClickListener
{
  final Tab4NecessaryToolsAdapter adapter;
  final int position;

  static
  {
    fixHelper.fixfunc(new int[]{4535, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab4NecessaryToolsAdapter$1(Tab4NecessaryToolsAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  /**
   * 我的钱包, 邀请有奖, 我的收藏, 我的需求 for a logged-in user; the login screen otherwise.
   * Screens not in the build yet are named by class name.
   */
  @Override
  public void onClick(View v)
  {
    Context context = Tab4NecessaryToolsAdapter.contextOf(adapter);
    Intent intent = new Intent();
    // Login is checked at click time rather than at bind time, so a logout takes effect without
    // rebinding. Position 3, and any higher value, opens DemandActivity.
    if (!Tab4NecessaryToolsAdapter.callIsLogin(adapter)) {
      intent.setClass(context, LoginActivity.class);
    } else if (position == 0) {
      intent.setClass(context, PurseMainActivity.class);
    } else if (position == 1) {
      intent.setClass(context, CouponActivity.class);
    } else if (position == 2) {
      intent.setClass(context, CollectActivity.class);
    } else {
      intent.setClass(context, DemandActivity.class);
    }
    context.startActivity(intent);
  }
}
