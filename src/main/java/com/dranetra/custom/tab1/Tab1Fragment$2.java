/*
 * Click handler for the scan button in the top bar, attached in initActionBar; it opens
 * CaptureActivity through the fragment, using the host activity as the intent's context.
 */
package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.tab1.ct.CaptureActivity;

class Tab1Fragment$2 implements View.OnClickListener {
    final Tab1Fragment fragment;

    static {
        fixHelper.fixfunc(new int[]{3570, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    Tab1Fragment$2(Tab1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), CaptureActivity.class));
    }
}
