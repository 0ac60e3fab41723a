/*
 * Scroll listener on the pull-to-refresh view that fades in the top bar. The alpha is scrollY
 * clamped to the range 0 to alphaMax, so -20 gives 0, 90 gives 90 and 400 gives 180.
 */
package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.dranetra.custom.mypulltorefresh.PullToRefreshScrollView2;

class Tab1Fragment$3 implements PullToRefreshScrollView2.OnTouchEventMoveListenrer {
    final Tab1Fragment fragment;

    static {
        fixHelper.fixfunc(new int[]{3554, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    Tab1Fragment$3(Tab1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSlide(int scrollY) {
        // 顶部为透明，向下滚动时逐渐不透明，最多到 alphaMax
        fragment.bgNavBarDrawable.setAlpha(Math.max(0, Math.min(scrollY, fragment.alphaMax)));
    }
}
