package com.dranetra.custom.mypulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页的下拉刷新 ScrollView：滚动时把偏移量告诉监听器（顶部栏据此变色）。
 */
public class PullToRefreshScrollView2 extends PullToRefreshScrollView {

    public interface OnTouchEventMoveListenrer {
        void onSlide(int scrollY);
    }

    private OnTouchEventMoveListenrer mListener;

    public PullToRefreshScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchEventMoveListenrer(OnTouchEventMoveListenrer listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int scrollY) {
        if (mListener != null) {
            mListener.onSlide(scrollY);
        }
    }
}
