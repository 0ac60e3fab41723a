package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener holding its ShareDialog in val$a. The onClick body is native and is bound by the
 * static block.
 */
class ShareDialog$2 implements View.OnClickListener {
    final ShareDialog val$a;

    static {
        fixHelper.fixfunc(new int[]{3662, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ShareDialog$2(ShareDialog shareDialog) {
        val$a = shareDialog;
    }

    @Override
    public native void onClick(View v);
}
