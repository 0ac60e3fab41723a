package com.dranetra.custom.tab2;

import android.content.Intent;
import android.view.View;

import com.dranetra.custom.bean.Tab2FramentGridViewBean;
import com.dranetra.custom.mall.MallShowActivity;

/**
 * Opens the product list of the grid item at position. The item is looked up in the list when
 * clicked, not when bound.
 */
class Tab2FragmentGirdViewAdapter1$1 implements View.OnClickListener {
    final Tab2FragmentGirdViewAdapter1 adapter;
    final int position;

    Tab2FragmentGirdViewAdapter1$1(Tab2FragmentGirdViewAdapter1 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Tab2FragmentGirdViewAdapter1.contextOf(adapter), MallShowActivity.class);
        Tab2FramentGridViewBean bean = (Tab2FramentGridViewBean) Tab2FragmentGirdViewAdapter1.listOf(adapter).get(position);
        // MallShowActivity lists a category's products when "from" is its FROM_CLASS; the
        // category's key_word is the searched "title".
        intent.putExtra(MallShowActivity.FROM, MallShowActivity.FROM_CLASS);
        intent.putExtra(MallShowActivity.TITLE_A, bean.getKey_word());
        Tab2FragmentGirdViewAdapter1.contextOf(adapter).startActivity(intent);
    }
}
