package com.dranetra.custom.tab3;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.malldetail.MallDetailActivity;

/**
 * Click handler that keeps only the adapter and the int position. No holder is captured, so it cannot
 * reach the row's views directly.
 */
class MallCarListViewAdapter$3 implements View.OnClickListener {

    final MallCarListViewAdapter adapter;
    final int position;

    // Registers the natively implemented methods of this class
    static {
        fixHelper.fixfunc(new int[]{3015, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MallCarListViewAdapter$3(MallCarListViewAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(MallCarListViewAdapter.contextOf(adapter), MallDetailActivity.class);
        intent.putExtra(MallDetailActivity.PID_MALL_DETAIL, adapter.listdata.get(position).getPid());
        MallCarListViewAdapter.contextOf(adapter).startActivity(intent);
    }
}
