package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener referring back to the ShareDialog in val$a. Its native onClick is bound when the
 * class loads.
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
    public native void onClick(View v);
}
