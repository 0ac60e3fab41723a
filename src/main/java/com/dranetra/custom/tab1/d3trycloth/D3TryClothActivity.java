/*
 * Shows a titled screen whose exit button closes it and reports RESULT_OK with an empty Intent to
 * whichever activity started it for a result.
 */
package com.dranetra.custom.tab1.d3trycloth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivefen.dranetra.R;
import com.dranetra.custom.main.BaseActivity;

public class D3TryClothActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab1_d3trycloth);

		InitActionBar("3D试衣");

		initView();
	}

	private void initView() {
		findViewById(R.id.tab4_exit_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The Intent carries no extras, so the caller learns only that the result
						// code is RESULT_OK.
						Intent intent = new Intent();
						setResult(RESULT_OK, intent);
						finish();
					}
				});
	}

}
