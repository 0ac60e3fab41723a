/*
 * Click listener that StyleInAdapter attaches to each grid cell. It opens MallShowActivity with
 * "from" set to "WomanActivity", the cell's name as title and the adapter's trueTopstyle as
 * topstyle. The position is fixed at bind time, and the name is read from listdata only when the
 * cell is tapped.
 */
package com.dranetra.custom.tab1.style;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.mall.MallShowActivity;

class StyleInAdapter$1 implements View.OnClickListener {
    final StyleInAdapter adapter;
    final int position;

    static {
        fixHelper.fixfunc(new int[]{4431, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    StyleInAdapter$1(StyleInAdapter styleInAdapter, int position) {
        adapter = styleInAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View paramView) {
        Intent intent = new Intent(adapter.context, MallShowActivity.class);
        intent.putExtra("from", "WomanActivity");
        intent.putExtra("title", adapter.listdata.get(position).getName());
        intent.putExtra("topstyle", adapter.trueTopstyle);
        adapter.context.startActivity(intent);
    }
}
