package com.dranetra.custom.mypulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

public class PullToRefreshHeadGridView extends PullToRefreshBase<HeaderGridView> {

    public PullToRefreshHeadGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected HeaderGridView createRefreshableView(Context context, AttributeSet attrs) {
        return new HeaderGridView(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }
}
