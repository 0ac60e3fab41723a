/*
 * Unlike the other three buttons, it calls no share method itself. It only notifies
 * qqAreaListener, so with no listener set the tap does nothing.
 */
package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener of the fourth button (Weibo) of its ShareDialog: its listener shares.
 */
class ShareDialog$4 implements View.OnClickListener {
    final ShareDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{3704, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ShareDialog$4(ShareDialog shareDialog) {
        dialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.qqAreaListener != null) {
            dialog.qqAreaListener.onNoClick1();
        }
    }
}
