package com.dranetra.custom.mypulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivefen.dranetra.R;

/**
 * 下拉刷新/上拉加载的容器：头部、可刷新的视图、底部，竖直排列。
 * A pull past the header height and a release starts a refresh and tells the listener; the screen
 * ends it with onRefreshComplete(), or with onDone() when there is nothing more to load.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * 头部或底部：一行提示文字，拉动时高度跟着手指变化。
     */
    public static class LoadingLayout extends TextView {
        private CharSequence pullLabel, releaseLabel, refreshingLabel;

        LoadingLayout(Context context, boolean start) {
            super(context);
            setGravity(Gravity.CENTER);
            setVisibility(GONE);
            pullLabel = context.getString(start ? R.string.ptr_pull_down : R.string.ptr_pull_up);
            releaseLabel = context.getString(R.string.ptr_release);
            refreshingLabel = context.getString(R.string.ptr_refreshing);
        }

        public void setPullLabel(CharSequence label) {
            pullLabel = label;
        }

        public void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
        }

        public void setRefreshingLabel(CharSequence label) {
            refreshingLabel = label;
        }

        void show(int height, CharSequence label) {
            getLayoutParams().height = height;
            setText(label);
            setVisibility(height > 0 ? VISIBLE : GONE);
            requestLayout();
        }
    }

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    T mRefreshableView;
    private final LoadingLayout mHeader, mFooter;
    private final int mTouchSlop, mHeaderHeight;
    private float mInitialY;
    /** 0: idle, 1: pulling from the start, -1: pulling from the end */
    private int mPulling;
    private boolean mRefreshing, mDone;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (50 * getResources().getDisplayMetrics().density);
        mHeader = new LoadingLayout(context, true);
        mFooter = new LoadingLayout(context, false);
        mRefreshableView = createRefreshableView(context, attrs);
        // it takes the XML attributes (columns, dividers) but not the id, which stays the outer view's
        mRefreshableView.setId(NO_ID);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
        mDone = false;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    /**
     * The header and footer draw no arrow indicator, so there is nothing to show or hide.
     */
    public void setShowIndicator(boolean showIndicator) {
    }

    /**
     * (true, false) gives the header's labels, (false, true) the footer's.
     */
    public LoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return includeStart ? mHeader : mFooter;
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mPulling = 0;
        mHeader.show(0, mHeader.pullLabel);
        mFooter.show(0, mFooter.pullLabel);
    }

    /**
     * 数据已全部加载：结束刷新，之后上拉只显示“没有更多”，不再回调，直到再次 setMode。
     */
    public final void onDone() {
        onRefreshComplete();
        mDone = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return startPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPulling == 0) {
            // a touch no child took: keep following it, a pull may start later
            return startPull(ev) || (ev.getAction() == MotionEvent.ACTION_DOWN && mMode != Mode.DISABLED);
        }
        float dy = (ev.getY() - mInitialY) * mPulling / 2;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                LoadingLayout layout = mPulling > 0 ? mHeader : mFooter;
                boolean done = mPulling < 0 && mDone;
                layout.show((int) Math.max(dy, 0), done ? getContext().getString(R.string.ptr_done)
                        : dy >= mHeaderHeight ? layout.releaseLabel : layout.pullLabel);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pulling = mPulling;
                mPulling = 0;
                if (dy >= mHeaderHeight && !(pulling < 0 && mDone)) {
                    setRefreshing(pulling > 0);
                } else {
                    onRefreshComplete();
                }
                break;
        }
        return true;
    }

    private boolean startPull(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mInitialY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mInitialY;
            if (dy > mTouchSlop && mMode != Mode.PULL_FROM_END && !mRefreshableView.canScrollVertically(-1)) {
                mPulling = 1;
            } else if (dy < -mTouchSlop && mMode != Mode.PULL_FROM_START && !mRefreshableView.canScrollVertically(1)) {
                mPulling = -1;
            }
        }
        return mPulling != 0;
    }

    private void setRefreshing(boolean fromStart) {
        mRefreshing = true;
        LoadingLayout layout = fromStart ? mHeader : mFooter;
        layout.show(mHeaderHeight, layout.refreshingLabel);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
        if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
