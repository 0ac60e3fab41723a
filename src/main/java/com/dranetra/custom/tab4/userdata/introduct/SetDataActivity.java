/*
 * Edits one string handed in by the caller and hands it back as the "data_return" extra with
 * RESULT_OK when the right action-bar button is tapped. onCreate reads the starting text, the
 * limit and the title from the intent before wiring the views, and the TextWatcher callbacks then
 * keep the counter and the limit in step. The left button and Back both go through goback, which
 * asks for confirmation only when the box differs from the starting text.
 */
package com.dranetra.custom.tab4.userdata.introduct;

import a.does.not.Exists2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.view.NormalDialog;

/**
 * Screen for editing one text value; it listens to the edit box as a TextWatcher and to clicks.
 */
public class SetDataActivity extends BaseActivity implements TextWatcher,View.OnClickListener {

	static {
		fixHelper.fixfunc(new int[] { 326, 327, 328, 329, 330, 331, 332, 333, 334, 335 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab4_userdata_setdata);
		content = getIntent().getStringExtra(STR_EDITTEXT_CONTENT);
		// A missing extra becomes empty, so goback never compares against null.
		if (content == null) {
			content = "";
		}
		// Defaults to 140 when the caller passes no limit.
		limit = getIntent().getIntExtra(INT_LIMIT_LENGTH, 140);
		initActionBar();
		findViewById();
		// The watcher is attached by now, so this sets the counter and trims an over-long starting
		// text: 150 characters with limit 140 end as 140, and goback then counts that as a change.
		mContent.setText(content);
		mContent.setSelection(mContent.getText().length());
	}

	private void findViewById() {
		mContent = (EditText) findViewById(R.id.activity_setdata_content);
		mLimit = (TextView) findViewById(R.id.activity_setdata_limit);
		mContent.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.actionbar_right) {
			saveContent();
		} else if (v.getId() == R.id.actionbar_left) {
			goback();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the down event keeps the default Back handling from finishing the activity
		// before goback decides.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			goback();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 内容改过则先问是否放弃修改
	 */
	private void goback() {
		if (mContent.getText().toString().equals(content)) {
			finish();
		} else {
			NormalDialog dialog = new NormalDialog(this);
			dialog.setMessage(getString(R.string.changeDataWarm));
			dialog.setYesOnclickListener(new SetDataActivity$1(this, dialog));
			dialog.setNoOnclickListener(new SetDataActivity$2(this, dialog));
			dialog.show();
		}
	}

	private void saveContent() {
		Intent intent = new Intent();
		intent.putExtra("data_return", mContent.getText().toString());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		mLimit.setText(s.length() + "/" + limit);
	}

	/**
	 * 超过字数上限的部分删掉
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > limit) {
			// The delete re-enters the watcher: onTextChanged updates the counter to e.g. 140/140,
			// and this method then sees length equal to limit and stops.
			s.delete(limit, s.length());
			Toast("最多输入" + limit + "字");
		}
	}

	private void initActionBar() {
		InitActionBar(getIntent().getStringExtra(STR_ACTIONBAR_TITLE));
		TextView right = (TextView) findViewById(R.id.actionbar_right);
		right.setText("保存");
		right.setOnClickListener(this);
		left.setOnClickListener(this);
	}

	public static final String INT_LIMIT_LENGTH = "limit";

	public static final String STR_ACTIONBAR_TITLE = "title";

	public static final String STR_EDITTEXT_CONTENT = "content";

	private EditText mContent;

	private TextView mLimit;

	int limit;

	private String content;

}
