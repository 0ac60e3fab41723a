/*
 * Tells the optional WeChat-moments callback first, then shares to the WeChat timeline through
 * shareToWXZONE. A null callback only skips the notification, and the share still happens.
 */
package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener of the WeChat moments button of its ShareDialog.
 */
class ShareDialog$2 implements View.OnClickListener {
    final ShareDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{3662, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ShareDialog$2(ShareDialog shareDialog) {
        dialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.WechatCircleListener != null) {
            dialog.WechatCircleListener.onNoClick();
        }
        dialog.shareToWXZONE();
    }
}
