package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener of the WeChat friend button of the ShareDialog in val$a.
 */
class ShareDialog$1 implements View.OnClickListener {
    final ShareDialog val$a;

    static {
        fixHelper.fixfunc(new int[]{3846, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ShareDialog$1(ShareDialog shareDialog) {
        val$a = shareDialog;
    }

    @Override
    public void onClick(View v) {
        if (val$a.WechatFriendListener != null) {
            val$a.WechatFriendListener.onYesClick();
        }
        val$a.shareToWXFriend();
    }
}
