/*
 * Click listener for the review button of one order row: it keeps the adapter and the row position
 * that getView gave it, and on a tap starts WaitAssess1Activity with the OrderBean at that
 * position of the adapter's listdata as the DATA extra.
 */
package com.dranetra.custom.tab4.order.tab4;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.tab4.order.tab4.waitassess.WaitAssess1Activity;

/**
 * 评价: opens the review of the row's order. The row position is fixed at creation.
 */
class MyOrderTab4Adapter$1 implements View.OnClickListener {

    /**
     * Index into the adapter's listdata as it was when getView bound the row.
     */
    final int position;
    final MyOrderTab4Adapter adapter;

    MyOrderTab4Adapter$1(MyOrderTab4Adapter myordertab4adapter, int i) {
        adapter = myordertab4adapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), WaitAssess1Activity.class);
        // The list is read at click time, so the order sent is whatever sits at this index then;
        // WaitAssess1Activity reads it back with getSerializableExtra.
        intent.putExtra(WaitAssess1Activity.DATA, adapter.listdata.get(position));
        view.getContext().startActivity(intent);
    }

    static {
        fixHelper.fixfunc(new int[]{1929, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
