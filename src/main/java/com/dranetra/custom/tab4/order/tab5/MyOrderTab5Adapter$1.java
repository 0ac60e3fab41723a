/*
 * Click listener for one row's delete button. Each click builds a fresh NormalDialog on the
 * adapter's activity and attaches confirm and cancel handlers that share this listener and that
 * dialog. It then shows the dialog.
 */
package com.dranetra.custom.tab4.order.tab5;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.view.NormalDialog;

class MyOrderTab5Adapter$1 implements View.OnClickListener {
	final MyOrderTab5Adapter adapter;
	final int position;

	static {
		fixHelper.fixfunc(new int[] { 2673, 1 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	MyOrderTab5Adapter$1(MyOrderTab5Adapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NormalDialog dialog = new NormalDialog(MyOrderTab5Adapter.contextOf(adapter));
		dialog.setMessage("确定删除该订单？");
		// The confirm handler reads position from this listener, which is the index captured when
		// getView bound the row, and passes it to deleteOrder.
		dialog.setYesOnclickListener(new MyOrderTab5Adapter$1$1(this, dialog));
		dialog.setNoOnclickListener(new MyOrderTab5Adapter$1$2(this, dialog));
		dialog.show();
	}
}
