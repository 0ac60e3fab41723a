package com.dranetra.custom.tab4.collect;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class CollectListViewAdapter$2 implements View.OnClickListener {
    static {
        fixHelper.fixfunc(new int[]{2493, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    final CollectListViewAdapter this$0;
    final int val$position;
    /**
     * The clicked row's holder is kept as well, so the click can reach that row's own views, such
     * as its checkbox.
     */
    final CollectListViewAdapter.ViewHolder val$holder;

    CollectListViewAdapter$2(CollectListViewAdapter adapter, int i, CollectListViewAdapter.ViewHolder holder) {
        this.this$0 = adapter;
        this.val$position = i;
        this.val$holder = holder;
    }

    @Override
    public native void onClick(View view);
}
