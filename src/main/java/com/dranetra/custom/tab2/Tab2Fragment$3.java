/*
 * Turns a checked tab into a page: initNavigationHSV gives the radio buttons ids 0 and 1, so
 * checkedId serves as the page index for both pagers and is stored as CurrentItem.
 */
package com.dranetra.custom.tab2;

import android.widget.RadioGroup;

class Tab2Fragment$3 implements RadioGroup.OnCheckedChangeListener {
    final Tab2Fragment fragment;

    Tab2Fragment$3(Tab2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        Tab2Fragment.viewPagerOf(fragment).setCurrentItem(checkedId);
        Tab2Fragment.viewPager2Of(fragment).setCurrentItem(checkedId);
        Tab2Fragment.setCurrentItem(fragment, checkedId);
    }
}
