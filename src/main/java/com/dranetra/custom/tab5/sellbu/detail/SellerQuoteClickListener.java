/*
 * Handles a tap on a quote's phone text by opening the dialer with that seller's number filled in.
 * The adapter and position are fixed when the row is bound.
 */
package com.dranetra.custom.tab5.sellbu.detail;

import a.does.not.Exists0;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.SellerQuoteBean;

class SellerQuoteClickListener implements android.view.View.OnClickListener {
	static {
		fixHelper.fixfunc(new int[]{3464, 1});
		// SDK_INT is never <= 0, so this branch never runs
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

    final SellerQuoteAdapter adapter;
    final int position;
 
    SellerQuoteClickListener(SellerQuoteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
 
    /**
     * Opens the dialer with the seller's number; the call is not placed.
     */
    @Override
	public void onClick(View arg0) {
		// The bean is fetched from the adapter's list at tap time, by the position captured at
		// bind.
		SellerQuoteBean bean = (SellerQuoteBean) SellerQuoteAdapter.listOf(adapter).get(position);
		// ACTION_DIAL needs no call permission; a phone of "12345" becomes the URI "tel:12345".
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getPhone()));
		SellerQuoteAdapter.contextOf(adapter).startActivity(intent);
	}
}
