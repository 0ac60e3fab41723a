/*
 * The beans' isDelete flags, not the checkboxes, record the choice. The count on the delete button
 * is rebuilt from those flags on every tap, and CollectActivity$1 later reads that label.
 */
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

    final CollectListViewAdapter adapter;
    final int position;
    final CollectListViewAdapter.ViewHolder holder;

    CollectListViewAdapter$2(CollectListViewAdapter adapter, int i, CollectListViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = i;
        this.holder = holder;
    }

    /**
     * Ticks or unticks the row and shows the number chosen on the delete button.
     */
    @Override
    public void onClick(View view) {
        CollectBean bean = (CollectBean) CollectListViewAdapter.listOf(adapter).get(position);
        bean.setIsDelete(!bean.getIsDelete());
        // Setting the box from the flag overrides the toggle the click already made, so the box
        // and the flag cannot drift apart.
        holder.checkBox.setChecked(bean.getIsDelete());
        int chosen = 0;
        // Counts the whole list each time instead of keeping a running total; three ticked rows
        // plus this one gives 删除(4).
        for (Object item : CollectListViewAdapter.listOf(adapter)) {
            if (((CollectBean) item).getIsDelete()) {
                chosen++;
            }
        }
        CollectListViewAdapter.deleteButtonOf(adapter).setText("删除(" + chosen + ")");
    }
}
