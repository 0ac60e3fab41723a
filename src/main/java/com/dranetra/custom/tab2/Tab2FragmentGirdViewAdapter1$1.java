package com.dranetra.custom.tab2;

import android.content.Intent;
import android.view.View;

import com.dranetra.custom.MainActivity3;
import com.dranetra.custom.bean.Tab2FramentGridViewBean;

/**
 * Opens MainActivity3 for the grid item at position. The item is looked up in the list when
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
        Intent intent = new Intent(Tab2FragmentGirdViewAdapter1.access$200(adapter), MainActivity3.class);
        Tab2FramentGridViewBean bean = (Tab2FramentGridViewBean) Tab2FragmentGirdViewAdapter1.access$300(adapter).get(position);
        // These extra names are the contract with MainActivity3. The second key is "keyword",
        // while the JSON field is "key_word".
        intent.putExtra("tab_id", bean.getTab_id());
        intent.putExtra("keyword", bean.getKey_word());
        Tab2FragmentGirdViewAdapter1.access$200(adapter).startActivity(intent);
    }
}
