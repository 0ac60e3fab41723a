/*
 * Dismisses the ShareDialog it was built with when its view is tapped; ShareDialog.initView
 * attaches it to the pop_malldetail_all1 view.
 */
package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener that closes its ShareDialog (the sheet's top margin).
 */
class ShareDialog$7 implements View.OnClickListener {
    final ShareDialog dialog;

    static {
        fixHelper.fixfunc(new int[]{4087, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ShareDialog$7(ShareDialog shareDialog) {
        dialog = shareDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
