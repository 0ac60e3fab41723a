/*
 * Scroll-to-top action shared by the txtBabyTxt tab and the to-top button. It restores the top
 * look, scrolls to 0, then sets the round buttons to 230 of 255 and clears both bars, overriding
 * the 255 that initAlphaZeroView sets.
 */
package com.dranetra.custom.malldetail;

import android.view.View;

class MallDetailActivity$5 implements View.OnClickListener {
    final MallDetailActivity activity;

    MallDetailActivity$5(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.initAlphaZeroView();
        activity.mPullRefreshScrollView.getRefreshableView().setScrollY(0);
        activity.left.getBackground().setAlpha(230);
        activity.right.getBackground().setAlpha(230);
        activity.bgNavBarDrawable1.mutate().setAlpha(0);
        activity.bgNavBarDrawable.mutate().setAlpha(0);
    }
}
