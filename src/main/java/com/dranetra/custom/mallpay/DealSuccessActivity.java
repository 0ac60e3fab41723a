package com.dranetra.custom.mallpay;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;

import com.ali.fixHelper;
import com.dranetra.custom.main.BaseFragmentActivity;

public class DealSuccessActivity extends BaseFragmentActivity {
    // Registers the native method implementations with the hotfix helper.
    static {
        fixHelper.fixfunc(new int[]{1122, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * onCreate has no Java body here; it resolves only after the static block above has registered
     * natives.
     */
    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
