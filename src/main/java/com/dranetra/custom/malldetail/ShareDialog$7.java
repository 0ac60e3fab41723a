package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener holding the ShareDialog in val$a. The native onClick is bound in the static block
 * before first use.
 */
class ShareDialog$7 implements View.OnClickListener {
    final ShareDialog val$a;

    static {
        fixHelper.fixfunc(new int[]{4087, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ShareDialog$7(ShareDialog shareDialog) {
        val$a = shareDialog;
    }

    @Override
    public native void onClick(View v);
}
