/*
 * Jumps to the detail section and highlights tab 0, with nearly opaque bars (230) and faint round
 * buttons (25). Example: a stored xiangqingY of 2190 scrolls to 2190 - 310 = 1880.
 */
package com.dranetra.custom.malldetail;

import android.view.View;
import android.widget.ScrollView;

class MallDetailActivity$6 implements View.OnClickListener {
    final MallDetailActivity activity;

    MallDetailActivity$6(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setDefault(0);
        ScrollView scrollView = activity.mPullRefreshScrollView.getRefreshableView();
        int scrollY = activity.mPullRefreshScrollView.xiangqingY - 310;
        scrollView.setScrollY(scrollY);
        activity.left.getBackground().setAlpha(25);
        activity.right.getBackground().setAlpha(25);
        activity.bgNavBarDrawable1.mutate().setAlpha(230);
        activity.bgNavBarDrawable.mutate().setAlpha(230);
    }
}
