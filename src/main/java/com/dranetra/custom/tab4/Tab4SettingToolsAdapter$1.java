/*
 * Handles a tap on one of the eight settings-grid cells, choosing the action by the stored
 * position. Some positions open their own UI and return early: the chat screen, the clear-cache
 * dialog, the share dialog and the version check. The others fill a shared Intent that the final
 * startActivity launches. Login state comes from the adapter through callIsLogin at click time.
 */
package com.dranetra.custom.tab4;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.login.LoginActivity;
import com.dranetra.custom.main.MainActivity;
import com.dranetra.custom.tab4.exit.ExitLoginActivity;
import com.dranetra.custom.tab4.help.HelpActivity;
import com.dranetra.custom.tab4.recommend.ShareRecommendedDialog;
import com.dranetra.custom.view.NormalDialog;
import com.dranetra.custom.webview.WebViewActivity;
import com.mivefen.dranetra.R;

class Tab4SettingToolsAdapter$1
  implements View.OnClickListener
{
  final Tab4SettingToolsAdapter adapter;
  final int position;

  static
  {
    fixHelper.fixfunc(new int[]{5044, 1});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  Tab4SettingToolsAdapter$1(Tab4SettingToolsAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  /**
   * 客服, 清除, 推荐, 帮助, 关于我们, 版本更新, 官网, 退出 by position; the chat and logout need a
   * logged-in user.
   */
  @Override
  public void onClick(View v)
  {
    Activity activity = Tab4SettingToolsAdapter.activityOf(adapter);
    Intent intent = new Intent();
    switch (position) {
      case 0:
        if (!Tab4SettingToolsAdapter.callIsLogin(adapter)) {
          intent.setClass(activity, LoginActivity.class);
          // A logged-out user skips the chat and reaches the shared startActivity below with
          // LoginActivity set.
          break;
        }
        // The chat Intent comes from the application's IM kit and is aimed at a fixed service
        // contact. The return that follows skips the shared launch, because this activity has
        // already started.
        activity.startActivity(KubuApplication.getInstance().mIMKit.getChattingActivityIntent(new EServiceContact("示例客服", 162054926)));
        return;
      case 1:
        NormalDialog dialog = new NormalDialog(activity);
        dialog.setMessage("确定清除缓存吗？");
        dialog.setYesOnclickListener(new Tab4SettingToolsAdapter$1$1(this, dialog));
        dialog.setNoOnclickListener(new Tab4SettingToolsAdapter$1$2(this, dialog));
        dialog.show();
        // The dialog buttons take over from here, so nothing is launched on this path.
        return;
      case 2:
        ShareRecommendedDialog share = new ShareRecommendedDialog(activity);
        share.setProductName(activity.getString(R.string.app_name));
        share.setImageUrl("http://www.shop.example/app/logo.png");
        share.setShareUrl("http://www.shop.example/app/");
        share.setQqShareUrl("http://www.shop.example/app/");
        share.setPrice("布料面料在线采购", "");
        share.show();
        return;
      case 3:
        intent.setClass(activity, HelpActivity.class);
        break;
      case 4:
        intent.setClass(activity, WebViewActivity.class);
        intent.putExtra("url", "https://shop.example/uploads/wxxcx/html/about.html");
        break;
      case 5:
        // The version check runs only when the hosting activity is MainActivity. From any other
        // activity this entry does nothing.
        if (activity instanceof MainActivity) {
          ((MainActivity) activity).versionCheck(true);
        }
        return;
      case 6:
        intent.setClass(activity, WebViewActivity.class);
        intent.putExtra("url", "http://www.shop.example");
        break;
      default:
        // Position 7, and any position past the listed cases, opens ExitLoginActivity when logged
        // in and LoginActivity otherwise.
        if (Tab4SettingToolsAdapter.callIsLogin(adapter)) {
          intent.setClass(activity, ExitLoginActivity.class);
        } else {
          intent.setClass(activity, LoginActivity.class);
        }
        break;
    }
    activity.startActivity(intent);
  }
}
