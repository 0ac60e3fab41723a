/*
 * Opens SellBuItemActivity for one listing row and passes the listing's buName as the "name"
 * extra. The adapter and row position are fixed when the adapter binds the row.
 */
package com.dranetra.custom.tab5.sellbu;

import a.does.not.Exists0;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.SellbuBean;
import com.dranetra.custom.tab5.sellbu.detail.SellBuItemActivity;

class SeLLBuClickListener implements View.OnClickListener {
    static {
        fixHelper.fixfunc(new int[]{1118, 1});
        // SDK_INT is never <= 0, so this branch never runs
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    final SeLLBuAdapter adapter;
    final int position;

    SeLLBuClickListener(SeLLBuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Opens the listing by its name.
     */
    @Override
    public void onClick(View arg0) {
        Context context = SeLLBuAdapter.contextOf(adapter);
        // The bean is read from the adapter's list at click time, at the position captured when
        // the row was bound.
        SellbuBean bean = (SellbuBean) SeLLBuAdapter.listOf(adapter).get(position);
        context.startActivity(new Intent(context, SellBuItemActivity.class).putExtra("name", bean.getBuName()));
    }


}
