package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener of the fourth button (Weibo) of the ShareDialog in val$a: its listener shares.
 */
class ShareDialog$4 implements View.OnClickListener {
    final ShareDialog val$a;

    static {
        fixHelper.fixfunc(new int[]{3704, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ShareDialog$4(ShareDialog shareDialog) {
        val$a = shareDialog;
    }

    @Override
    public void onClick(View v) {
        if (val$a.qqAreaListener != null) {
            val$a.qqAreaListener.onNoClick1();
        }
    }
}
