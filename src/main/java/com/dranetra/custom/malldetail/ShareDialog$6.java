package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener that keeps the ShareDialog in val$a. Its onClick is native and is bound by the
 * static initializer.
 */
class ShareDialog$6 implements View.OnClickListener {
    final ShareDialog val$a;

    static {
        fixHelper.fixfunc(new int[]{3752, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ShareDialog$6(ShareDialog shareDialog) {
        val$a = shareDialog;
    }

    @Override
    public native void onClick(View v);
}
