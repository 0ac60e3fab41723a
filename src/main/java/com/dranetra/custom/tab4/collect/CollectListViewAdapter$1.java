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
    public void onClick(View view) {
        if (this$0.isEdit) {
            ((CollectListViewAdapter.ViewHolder) view.getTag()).checkBox.performClick();
            return;
        }
        CollectBean bean = (CollectBean) CollectListViewAdapter.access$600(this$0).get(val$position);
        Intent intent = new Intent();
        intent.setClass(CollectListViewAdapter.access$500(this$0), MallDetailActivity.class);
        intent.putExtra("productId", bean.getProduct_id());
        CollectListViewAdapter.access$500(this$0).startActivity(intent);
    }
}
