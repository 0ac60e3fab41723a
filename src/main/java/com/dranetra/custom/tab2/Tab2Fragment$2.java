/*
 * Counterpart of Tab2Fragment$1 for the second pager. Clicking a button that is already checked
 * changes nothing, so once the other pager's selection comes back here the cycle between the two
 * pagers stops.
 */
package com.dranetra.custom.tab2;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class Tab2Fragment$2 implements ViewPager.OnPageChangeListener {
    final Tab2Fragment fragment;

    Tab2Fragment$2(Tab2Fragment fragment) {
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
