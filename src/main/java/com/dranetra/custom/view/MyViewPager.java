/*
 * View pager whose height wraps its pages: onMeasure measures each attached child with no height
 * limit, takes the largest measured height and hands that to the pager as an exact height.
 */
package com.dranetra.custom.view;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ali.fixHelper;

public class MyViewPager extends ViewPager {

    static {
        fixHelper.fixfunc(new int[]{2583, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public MyViewPager(Context context) {

        this(context, null);

    }


    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As tall as the tallest page.
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each page report its natural height; the width spec is passed
            // through unchanged.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no children, height stays 0 and the pager is measured 0 tall. Only pages currently
        // attached as children count, so the height can change as pages are added or removed.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
