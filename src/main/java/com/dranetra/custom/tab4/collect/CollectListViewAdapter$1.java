package com.dranetra.custom.tab4.collect;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class CollectListViewAdapter$1 implements View.OnClickListener {
    static {
        fixHelper.fixfunc(new int[]{2381, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    final CollectListViewAdapter this$0;
    /**
     * Row index captured when this listener was built; clicks act on that index.
     */
    final int val$position;

    CollectListViewAdapter$1(CollectListViewAdapter adapter, int i) {
        this.this$0 = adapter;
        this.val$position = i;
    }

    @Override
    public native void onClick(View view);
}
