package com.dranetra.custom.tab4.order.tab4;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

/**
 * Item click listener for a nested list. position is the outer row's index, fixed at construction.
 */
class MyOrderTab4Adapter$2 implements AdapterView.OnItemClickListener {

    final int position;
    final MyOrderTab4Adapter adapter;

    MyOrderTab4Adapter$2(MyOrderTab4Adapter myordertab4adapter, int i) {
        adapter = myordertab4adapter;
        position = i;
    }

    /**
     * i is the index clicked inside the nested list, distinct from position.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // named by class name, so that the lists build before the detail screen
        Intent intent = new Intent().setClassName(view.getContext(), "com.dranetra.custom.tab4.order.OrderDetailActivity");
        intent.putExtra("data", adapter.listdata.get(position).getOid());
        intent.putExtra("from", "order4");
        view.getContext().startActivity(intent);
    }

    static {
        fixHelper.fixfunc(new int[]{1945, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
