/*
 * Click handler for one hot-search row. It opens MallShowActivity with that row's word as the
 * title and "TxtSearchActivity" as the source. It keeps the adapter and position, and reads the
 * word from the adapter's list at click time rather than at bind time.
 */
package com.dranetra.custom.tab1.txtsearch;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.mall.MallShowActivity;

class HotSearchAdapter$1 implements View.OnClickListener {
    final HotSearchAdapter adapter;
    final int position;

    static {
        fixHelper.fixfunc(new int[]{3648, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    HotSearchAdapter$1(HotSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MallShowActivity.class);
        intent.putExtra("title", adapter.listdata.get(position).getWord());
        intent.putExtra("from", "TxtSearchActivity");
        adapter.context.startActivity(intent);
    }
}
