package com.dranetra.custom.tab4.collect;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.CollectBean;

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

    /**
     * Ticks or unticks the row and shows the number chosen on the delete button.
     */
    @Override
    public void onClick(View view) {
        CollectBean bean = (CollectBean) CollectListViewAdapter.access$600(this$0).get(val$position);
        bean.setIsDelete(!bean.getIsDelete());
        val$holder.checkBox.setChecked(bean.getIsDelete());
        int chosen = 0;
        for (Object item : CollectListViewAdapter.access$600(this$0)) {
            if (((CollectBean) item).getIsDelete()) {
                chosen++;
            }
        }
        CollectListViewAdapter.access$700(this$0).setText("删除(" + chosen + ")");
    }
}
