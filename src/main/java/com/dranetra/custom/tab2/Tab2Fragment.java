/*
 * Hosts two category pagers under one row of two radio tabs and keeps all three on the same index.
 * onCreateView builds the tabs, and onActivityCreated finds the pagers, gives each its two-page
 * adapter and wires the listeners. A swipe clicks the matching tab, and a checked tab moves both
 * pagers, so either pager drags the other along. The first pager's index is saved across
 * recreation and read back into CurrentItem.
 */
package com.dranetra.custom.tab2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mivefen.dranetra.R;

public class Tab2Fragment extends Fragment {
    private ViewPager mViewPager, mViewPager2;
    private RadioGroup rg_nav_content;

    private LayoutInflater mInflater;
    private ImageView img_nav;
    private int currentIndicatorLeft = 0;
    private int indicatorWidth, indicatorWidth3;

    View rootView;

    /**
     * One radio button is built per title, so this array fixes the tab count; it must match the
     * two pages of each pager adapter, since tab ids serve as page indexes.
     */
    private String[] tabTitle = {"面料", "印花"};
    private String CURRENT_ITEM = "CURRENT_ITEM";
    private int CurrentItem = 0;

    // Package-level accessors for the listener classes of this fragment.
    static RadioGroup navGroupOf(Tab2Fragment fragment) {
        return fragment.rg_nav_content;
    }

    static int setCurrentItem(Tab2Fragment fragment, int i) {
        fragment.CurrentItem = i;
        return i;
    }

    static int indicatorLeftOf(Tab2Fragment fragment) {
        return fragment.currentIndicatorLeft;
    }

    static int setIndicatorLeft(Tab2Fragment fragment, int currentIndicatorLeft) {
        fragment.currentIndicatorLeft = currentIndicatorLeft;
        return currentIndicatorLeft;
    }

    static int indicatorWidth3Of(Tab2Fragment fragment) {
        return fragment.indicatorWidth3;
    }

    static ImageView navImageOf(Tab2Fragment fragment) {
        return fragment.img_nav;
    }

    static ViewPager viewPagerOf(Tab2Fragment fragment) {
        return fragment.mViewPager;
    }

    static ViewPager viewPager2Of(Tab2Fragment fragment) {
        return fragment.mViewPager2;
    }

    /**
     * Reads mViewPager, so it relies on initView having run in onActivityCreated before state is
     * saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(CURRENT_ITEM, mViewPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab2, container, false);
    	
        initNavigationHSV();
        
        return rootView;
    }

    // 设置TAB
    private void initNavigationHSV() {
    	rg_nav_content = (RadioGroup)rootView.findViewById(R.id.rg_nav_content);
        mInflater = getActivity().getLayoutInflater();
        
        // Each button's id is its index i, which Tab2Fragment$3 passes straight to setCurrentItem;
        // zero width with weight 1 splits the row equally among the buttons.
        for(int i = 0; i < tabTitle.length; i++)
        {
            // Inflated with a null root, so its size comes from the RadioGroup.LayoutParams given
            // to addView.
            RadioButton rb = (RadioButton) mInflater.inflate(R.layout.tab_rb, null);
            rb.setId(i);
            rb.setText(tabTitle[i]);
            
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1);
            rg_nav_content.addView(rb, params);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // savedInstanceState is null on first creation, leaving CurrentItem at 0; otherwise the
        // index saved by onSaveInstanceState is restored.
        if (savedInstanceState != null) {
            CurrentItem = savedInstanceState.getInt(CURRENT_ITEM);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // The pagers are only found in initView(), so the listeners are set afterwards.
        setListener();
    }

    private void initTopGold() {
    }

    private void initView() {
        mViewPager = (ViewPager) rootView.findViewById(R.id.vp_fragment_name_content);
        mViewPager2 = (ViewPager) rootView.findViewById(R.id.vp_fragment_name_content_fanyi);
        // Both adapters share this fragment's child fragment manager. FragmentPagerAdapter tags pages by
        // pager view id and position, so the two pagers need distinct ids.
        FragmentPagerAdapter mAdapter = new FenleiFragmentPagerAdapter(getChildFragmentManager());
        FragmentPagerAdapter mAdapter2 = new FenleiFragmentPagerAdapter2(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager2.setAdapter(mAdapter2);
    }

    private void setListener()
    {
    	// Both pagers report to the same radio group, and the group's listener moves both pagers,
    	// so a swipe on either one updates the tabs and the other pager.
    	mViewPager.setOnPageChangeListener(new Tab2Fragment$1(this));
    	
    	mViewPager2.setOnPageChangeListener(new Tab2Fragment$2(this));
    	
		rg_nav_content.setOnCheckedChangeListener(new Tab2Fragment$3(this));
    }

}
