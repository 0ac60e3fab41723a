/*
 * Opens the order-updates screen, which only inflates a fixed layout and titles the action bar; no
 * data is loaded in code.
 */
package com.dranetra.custom.tab1.message.logistics;

import android.os.Bundle;

import com.mivefen.dranetra.R;
import com.dranetra.custom.main.BaseActivity;

public class LogisticsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab1_message_logistics);
		InitActionBar("订单动态");
	}
}
