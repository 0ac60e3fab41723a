package com.dranetra.custom.mypulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 商品详情的下拉刷新 ScrollView。xiangqingY / canshuY / pingjiaY are the offsets of the detail,
 * parameter and review sections, set by the screen; the listener hears which section the scroll
 * is in (onOne above the detail, onTwo detail, onThree parameters, onFour reviews), every scroll
 * offset, and an alpha 0..255 that grows over the first screen width (the banner) for the nav bar.
 */
public class PullToRefreshScrollView3 extends PullToRefreshScrollView {

    public interface OnTouchEventMoveListenrer {
        void onOne();

        void onTwo();

        void onThree();

        void onFour();

        void onScroll(int scrollY);

        void onSlide(int alpha);
    }

    /** the section tabs scroll to 310 px above these offsets, so a section starts there */
    private static final int SECTION_MARGIN = 310;

    public int xiangqingY, canshuY, pingjiaY;
    private OnTouchEventMoveListenrer mListener;

    public PullToRefreshScrollView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchEventMoveListenrer(OnTouchEventMoveListenrer listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int scrollY) {
        if (mListener == null) {
            return;
        }
        mListener.onScroll(scrollY);
        int fade = Math.max(getWidth(), 1);
        mListener.onSlide(Math.min(255, Math.max(0, scrollY) * 255 / fade));
        if (scrollY < xiangqingY - SECTION_MARGIN) {
            mListener.onOne();
        } else if (scrollY < canshuY - SECTION_MARGIN) {
            mListener.onTwo();
        } else if (scrollY < pingjiaY - SECTION_MARGIN) {
            mListener.onThree();
        } else {
            mListener.onFour();
        }
    }
}
