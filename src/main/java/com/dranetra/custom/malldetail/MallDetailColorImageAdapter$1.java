/*
 * Click handler for one color thumbnail, created for each bound row with that row's position. On a
 * tap it passes the color id at that position to the adapter's dialog and shows the color text in
 * the dialog's text view. It then records the position as the selection and redraws the list so
 * the border moves.
 */
package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class MallDetailColorImageAdapter$1 implements View.OnClickListener {
    final MallDetailColorImageAdapter adapter;
    final int position;
    final MallDetailColorImageAdapter.ImageHolder holder;

    // hands this class's method ids to the hot-fix helper
    static {
        fixHelper.fixfunc(new int[]{1331, 1});
        // never runs; only keeps a reference to Exists0
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MallDetailColorImageAdapter$1(MallDetailColorImageAdapter adapter, int position, MallDetailColorImageAdapter.ImageHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View paramView)
    {
        MallDetailColorImageAdapter.dialogOf(this.adapter).setColorId(this.adapter.listdata.get(this.position).getColorId());
        MallDetailColorImageAdapter.dialogOf(this.adapter).getTxVisitCountColor().setText(this.adapter.listdata.get(this.position).getColor());
        this.adapter.setSeclection(this.position);
        this.adapter.adapter.notifyDataSetChanged();
        // IS_COLOR flips on each tap, so two taps leave it at its earlier value.
        this.adapter.IS_COLOR = !this.adapter.IS_COLOR;
    }
}
