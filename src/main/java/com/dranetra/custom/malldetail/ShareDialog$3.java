/*
 * Tells the optional QQ-friend callback first, then shares to QQ through shareToQQFriend, whose
 * result is toasted by ShareCallback. A null callback only skips the notification.
 */
package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener of the QQ friend button of its ShareDialog.
 */
class ShareDialog$3 implements View.OnClickListener {
    final ShareDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{3689, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ShareDialog$3(ShareDialog shareDialog) {
        dialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.QQFriendListener1 != null) {
            dialog.QQFriendListener1.onYesClick1();
        }
        dialog.shareToQQFriend();
    }
}
