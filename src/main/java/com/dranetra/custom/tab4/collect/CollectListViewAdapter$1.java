/*
 * Handles a tap on a whole row. In edit mode it passes the tap to the row's checkbox; otherwise it
 * opens MallDetailActivity with the bean's product id as the "productId" extra.
 */
package com.dranetra.custom.tab4.collect;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.CollectBean;
import com.dranetra.custom.malldetail.MallDetailActivity;

class CollectListViewAdapter$1 implements View.OnClickListener {
    static {
        fixHelper.fixfunc(new int[]{2381, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    final CollectListViewAdapter adapter;
    final int position;

    CollectListViewAdapter$1(CollectListViewAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (adapter.isEdit) {
            ((CollectListViewAdapter.ViewHolder) view.getTag()).checkBox.performClick();
            return;
        }
        // position was fixed when getView bound the row; getView makes a new listener on each
        // bind, so recycled rows get the current position.
        CollectBean bean = (CollectBean) CollectListViewAdapter.listOf(adapter).get(position);
        Intent intent = new Intent();
        intent.setClass(CollectListViewAdapter.contextOf(adapter), MallDetailActivity.class);
        intent.putExtra("productId", bean.getProduct_id());
        CollectListViewAdapter.contextOf(adapter).startActivity(intent);
    }
}
