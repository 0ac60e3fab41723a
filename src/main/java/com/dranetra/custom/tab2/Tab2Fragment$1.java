/*
 * Listens on the first pager: when a page is selected it clicks the radio button at the same
 * index, which checks it and, through Tab2Fragment$3, moves the second pager to that page too.
 */
package com.dranetra.custom.tab2;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class Tab2Fragment$1 implements ViewPager.OnPageChangeListener {
    final Tab2Fragment fragment;

    Tab2Fragment$1(Tab2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        int index = arg0;
        ((RadioButton) Tab2Fragment.navGroupOf(fragment).getChildAt(index)).performClick();

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
