/*
 * Pages over a fixed list of prebuilt views, using each view itself as the ViewPager's page
 * object.
 */
package com.dranetra.custom.login;

import a.does.not.Exists2;

import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {
    static {
        fixHelper.fixfunc(new int[]{117, 118, 119, 120});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }

    }
    private List<View> viewList;

    public GuidePageAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough, because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaching the view lets instantiateItem add the same instance again when the page comes
        // back into range. A View can have only one parent.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }
}
