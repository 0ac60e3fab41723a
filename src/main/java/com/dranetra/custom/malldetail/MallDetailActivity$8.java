/*
 * Jumps to the evaluation section and highlights tab 2. The stored start pingjiaY minus 310 is the
 * scroll target, and the bars go to 230 and the round buttons to 25.
 */
package com.dranetra.custom.malldetail;

import android.view.View;
import android.widget.ScrollView;

class MallDetailActivity$8 implements View.OnClickListener {
    final MallDetailActivity activity;

    MallDetailActivity$8(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setDefault(2);
        ScrollView scrollView = activity.mPullRefreshScrollView.getRefreshableView();
        int scrollY = activity.mPullRefreshScrollView.pingjiaY - 310;
        scrollView.setScrollY(scrollY);
        activity.left.getBackground().setAlpha(25);
        activity.right.getBackground().setAlpha(25);
        activity.bgNavBarDrawable1.mutate().setAlpha(230);
        activity.bgNavBarDrawable.mutate().setAlpha(230);
    }
}
