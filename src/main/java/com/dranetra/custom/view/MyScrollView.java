/*
 * Vertical scroll view that takes touch events from its children only when a drag moves more
 * vertically than horizontally. A GestureDetector whose listener compares the two scroll distances
 * supplies that vote. The fading edge is turned off at construction.
 */
package com.dranetra.custom.view;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.ali.fixHelper;

public class MyScrollView extends ScrollView {
    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;

    static {
        fixHelper.fixfunc(new int[]{2548, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public MyScrollView(Context context, AttributeSet attrs) {

        super(context, attrs);
        mGestureDetector=new GestureDetector(context,new ScrollGestureListener());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only mostly vertical drags are taken; horizontal ones stay with the children.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

        static {
            fixHelper.fixfunc(new int[]{2403, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Example: distanceX 10 and distanceY 3 returns false, leaving the drag to a
            // horizontally scrolling child; equal distances also return false.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

}
