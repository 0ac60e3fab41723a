/*
 * Shows the latest-activities screen from a fixed layout under its action-bar title; no data is
 * loaded or bound here.
 */
package com.dranetra.custom.tab1.message.newactivity;

import android.os.Bundle;

import com.mivefen.dranetra.R;
import com.dranetra.custom.main.BaseActivity;

public class NewActivityActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab1_message_newactivity);
		InitActionBar("最新活动");
	}
}
