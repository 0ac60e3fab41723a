package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener that closes the ShareDialog in val$a (cancel).
 */
class ShareDialog$5 implements View.OnClickListener {
    final ShareDialog val$a;

    static {
        fixHelper.fixfunc(new int[]{3731, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ShareDialog$5(ShareDialog shareDialog) {
        val$a = shareDialog;
    }

    @Override
    public void onClick(View v) {
        val$a.dismiss();
    }
}
