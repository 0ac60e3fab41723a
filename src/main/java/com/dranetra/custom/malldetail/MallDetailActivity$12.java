/*
 * Turns the pull scroll view's movement callbacks into screen state. onScroll shows or hides the
 * top and bottom bars by scroll direction, and onSlide fades the bars and tab texts by an alpha.
 * onOne restores the txtBabyTxt look, and onTwo, onThree and onFour highlight tabs 0, 1 and 2.
 * Everything it reads and writes lives on the activity.
 */
package com.dranetra.custom.malldetail;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.mivefen.dranetra.R;
import com.dranetra.custom.mypulltorefresh.PullToRefreshScrollView3;

class MallDetailActivity$12 implements PullToRefreshScrollView3.OnTouchEventMoveListenrer {
    final MallDetailActivity activity;

    MallDetailActivity$12(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFour() {
        // Compared with currentItem so repeated calls inside one section don't repaint the tabs.
        if (activity.currentItem != 2) {
            activity.currentItem = 2;
            activity.setDefault(2);
        }
    }

    @Override
    public void onOne() {
        if (activity.txtBabyTxt1.getVisibility() == View.GONE) {
            activity.txtBabyTxt1.setVisibility(View.VISIBLE);
            activity.txtPicAndTxt1.setVisibility(View.GONE);
            activity.txtBabyTxt.setTextColor(ContextCompat.getColor(this.activity, R.color.theme_color2));
            activity.txtPicAndTxt.setTextColor(ContextCompat.getColor(this.activity, R.color.app_black));
            // No section tab is current now, so coming back down highlights the detail tab again.
            activity.currentItem = -1;
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // Example: moving from 500 to 450 is upward and brings hidden bars back; moving from 450
        // to 500, or staying at 450, hides them. isToolsHide keeps each animation from restarting.
        if (activity.scrollYY > scrollY) {
            if (activity.isToolsHide) {
                activity.showTop();
            }
        } else if (!activity.isToolsHide) {
            activity.hideTop();
        }
        activity.scrollYY = scrollY;
    }

    @Override
    public void onSlide(int alpha) {
        if (this.activity.alphaMax - alpha < 0) {
        }

        // A value equal to the last one means nothing changed, so no view is touched.
        if (alpha != activity.malpha) {
            activity.bgNavBarDrawable.setAlpha(alpha);
            activity.bgNavBarDrawable1.setAlpha(alpha);
            // The round buttons take the inverse: at alpha 100 the bars get 100 and the buttons
            // 155.
            activity.left.getBackground().setAlpha(255 - alpha);
            activity.right.getBackground().setAlpha(255 - alpha);
            activity.txtPicAndTxt.setTextColor(Color.argb(alpha, 0, 0, 0));
            activity.txtProductParameter.setTextColor(Color.argb(alpha, 0, 0, 0));
            activity.txtEvaluate.setTextColor(Color.argb(alpha, 0, 0, 0));
            activity.txtBabyTxt1.setTextColor(Color.argb(alpha, 250, 79, 72));
            activity.txtBabyTxt.setTextColor(Color.argb(alpha, 250, 79, 72));
            activity.malpha = alpha;
        }
    }

    @Override
    public void onThree() {
        if (activity.currentItem != 1) {
            activity.currentItem = 1;
            activity.setDefault(1);
        }
    }

    @Override
    public void onTwo() {
        if (activity.currentItem != 0) {
            activity.currentItem = 0;
            activity.setDefault(0);
        }
    }
}
