package com.dranetra.custom.mypulltorefresh;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * GridView 带头部：每个头部占一整行（第一格画满整行宽度，其余格为空），其后是适配器的格子。
 */
public class HeaderGridView extends GridView {

    private final ArrayList<View> mHeaders = new ArrayList<View>();
    private ListAdapter mAdapter;
    private DataSetObserver mInnerObserver;

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View v) {
        FrameLayout row = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                        - HeaderGridView.this.getPaddingRight();
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        };
        row.addView(v);
        mHeaders.add(row);
        setAdapter(mAdapter);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mInnerObserver != null) {
            mAdapter.unregisterDataSetObserver(mInnerObserver);
            mInnerObserver = null;
        }
        mAdapter = adapter;
        super.setAdapter(mHeaders.isEmpty() ? adapter : new HeaderAdapter());
    }

    private class HeaderAdapter extends BaseAdapter {

        HeaderAdapter() {
            if (mAdapter != null) {
                mInnerObserver = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onInvalidated() {
                        notifyDataSetInvalidated();
                    }
                };
                mAdapter.registerDataSetObserver(mInnerObserver);
            }
        }

        private int headerCells() {
            return mHeaders.size() * Math.max(getNumColumns(), 1);
        }

        @Override
        public int getCount() {
            return headerCells() + (mAdapter == null ? 0 : mAdapter.getCount());
        }

        @Override
        public Object getItem(int position) {
            return position < headerCells() ? null : mAdapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : mAdapter.getItemId(position - headerCells());
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && mAdapter.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter == null ? 1 : mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position < headerCells() ? IGNORE_ITEM_VIEW_TYPE : mAdapter.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells()) {
                return mAdapter.getView(position - headerCells(), convertView, parent);
            }
            int columns = Math.max(getNumColumns(), 1);
            if (position % columns == 0) {
                return mHeaders.get(position / columns);
            }
            // the rest of a header row: empty cells as tall as the header, since a grid row takes
            // the height of its last cell
            final View header = mHeaders.get(position / columns);
            return new View(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
                }
            };
        }
    }
}
