package com.dranetra.custom.tab5.findbu;

import a.does.not.Exists0;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.tab5.user_message.CostomerDetailActivity;

class FindBuAdapter$1
  implements View.OnClickListener
{
  /**
   * Keeps the adapter so the click handler can reach its private state through contextOf.
   */
  final FindBuAdapter adapter;

  static
  {
    fixHelper.fixfunc(new int[]{4632, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  FindBuAdapter$1(FindBuAdapter paramFindBuAdapter)
  {
    this.adapter = paramFindBuAdapter;
  }

  /**
   * Opens the customer's page.
   */
  @Override
  public void onClick(View arg0)
  {
    Context context = FindBuAdapter.contextOf(adapter);
    context.startActivity(new Intent(context, CostomerDetailActivity.class));
  }
}
