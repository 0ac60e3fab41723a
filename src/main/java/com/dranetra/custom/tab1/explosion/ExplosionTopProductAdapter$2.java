/*
 * Opens the product detail screen for the left product of a two-product row. onClick gets the
 * adapter's context and second product list through the static accessors, then sends that
 * product's pid as "productId".
 */
package com.dranetra.custom.tab1.explosion;

import a.does.not.Exists0;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.malldetail.MallDetailActivity;

/**列表子视图点击监听器**/
class ExplosionTopProductAdapter$2 implements View.OnClickListener {
    /**位置**/
    final int position;
    /**引用**/
    final ExplosionTopProductAdapter adapter;

    static {
        // Native method bodies are installed by fixHelper.
        fixHelper.fixfunc(new int[]{4869, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Constructor
     */
     ExplosionTopProductAdapter$2(ExplosionTopProductAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * position here is an index into the second list, not an adapter row. For pair row r, counted
     * after the top cards, it is the left slot 2*r.
     */
    @Override
    public void onClick(View view) {
        Context context = ExplosionTopProductAdapter.contextOf(adapter);
        String pid = ExplosionTopProductAdapter.bottomProductsOf(adapter).get(position).getPid();
        context.startActivity(new Intent(context, MallDetailActivity.class).putExtra("productId", pid));
    }
}
