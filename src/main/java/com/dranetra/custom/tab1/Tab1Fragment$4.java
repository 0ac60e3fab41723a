/*
 * Pull-down handler that fires all eight section requests again. Their replies arrive
 * independently, and MessageHandler ends the refresh on the first message it handles, so the
 * indicator can close before every section has been updated.
 */
package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.ScrollView;

import com.ali.fixHelper;
import com.dranetra.custom.mypulltorefresh.PullToRefreshBase;

class Tab1Fragment$4 implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final Tab1Fragment fragment;

    static {
        fixHelper.fixfunc(new int[]{3659, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    Tab1Fragment$4(Tab1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        fragment.upData0();
        fragment.upData1();
        fragment.upData2();
        fragment.upData3();
        fragment.upData4();
        fragment.upData5();
        fragment.upData6();
        fragment.upData7();
    }
}
