/*
 * Lets the user edit a space-separated list of sale labels and hands the text back to the caller;
 * it behaves like BuyLabelActivity on the same layout but keeps its listeners as anonymous classes
 * and shows its own action bar title. onCreate binds the field, fills it from the
 * STR_EDITTEXT_CONTENT extra and wires the save button. SellLabelTextWatcher normalises spaces on
 * each change and calls initLabel, which rebuilds one chip per word in the ZFlowLayout. Save and
 * the keyboard send/enter action both return the raw field text under "data_return" with RESULT_OK
 * and finish.
 */
package com.dranetra.custom.tab4.userdata.addlabel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.view.ZFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖家标签
 */
public class SellLabelActivity extends BaseActivity {

	private EditText edit_temp;
	// 输入框的内容
	public static final String STR_EDITTEXT_CONTENT = "edittext_content";

	/**
	 * 流式布局
	 */
	private ZFlowLayout mListView;

	/**
	 * 标签列表本地化
	 */
	private List<String> hotWordList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab4_userdata_selllabel);
		InitActionBar("添加出售标签");
		mListView = (ZFlowLayout) findViewById(R.id.hot_search);
		hotWordList = new ArrayList<String>();

		// initView has to run first: initData's setText fires the watcher, which needs edit_temp,
		// mListView and hotWordList to exist.
		initView();
		initData();

		// 点击完成事件
		findViewById(R.id.activity_userdata_buylabel_save).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("data_return", edit_temp.getText().toString());
						// The text is returned as typed; the chips only display it and are never
						// read back.
						setResult(RESULT_OK, intent);
						finish();
					}
				});
	}

	/* 初始化数据 */
	private void initData() {
		edit_temp.setText(getIntent().getStringExtra(STR_EDITTEXT_CONTENT));
	}

	public void initView() {

		edit_temp = (EditText)findViewById(R.id.activity_userdata_buylabel_edt);
		edit_temp.addTextChangedListener(new SellLabelTextWatcher());
		edit_temp
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
												  KeyEvent event) {
						// Send, or any key event with the enter code, finishes with the same
						// result as the save button; true marks the action handled.
						if (actionId == EditorInfo.IME_ACTION_SEND
								|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							Intent intent = new Intent();
							intent.putExtra("data_return", edit_temp.getText().toString());
							setResult(RESULT_OK, intent);
							finish();
							return true;
						}
						return false;
					}
				});

	}

	private void initLabel(String str) {
		mListView.removeAllViews();
		hotWordList.clear();
		// 按空格拆分标签
		String[] split = str.split(" ");
		if (split.length > 10) {

		}
		for (int i = 0; i < split.length; i++) {
			if (split[i].length() > 10) {

			}
			hotWordList.add(split[i]);

		}
		ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
				ViewGroup.MarginLayoutParams.WRAP_CONTENT,
				ViewGroup.MarginLayoutParams.WRAP_CONTENT);
		// 设置边距
		layoutParams.setMargins(30, 30, 10, 10);
		// One TextView per word, in order, tagged with its index; every chip shares the params
		// object set above.
		for (int i = 0; i < hotWordList.size(); i++) {
			final TextView textView = new TextView(this);
			textView.setTag(i);
			textView.setTextSize(15);

			textView.setText(hotWordList.get(i));
			textView.setPadding(24, 11, 24, 11);
			textView.setTextColor(ContextCompat.getColor(this, R.color.theme_color2));
			textView.setBackgroundResource(R.drawable.label_theme2);
			mListView.addView(textView, layoutParams);
			textView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

				}
			});
		}

	}






	class SellLabelTextWatcher implements TextWatcher {

		public SellLabelTextWatcher() {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			// Empty text returns at once, leaving the current chips in place.
			if (!s.toString().equals("")) {


				// 如果首位是空格，首先去除
				if (s.charAt(0) == ' ') {
					// Dropping the first character and calling setText re-enters this method, so a
					// field holding "  a" loses one space per pass until it starts with "a".
					String string1 = s.toString().substring(1, s.length());
					edit_temp.setText(string1);
				} else {
					// 判断是否有连续空格
					String string2 = s.toString()
							.replaceAll("\\s{1,}", " ");
					// Text with no whitespace runs, e.g. "red blue", is already normal and builds
					// two chips directly.
					if (string2.equals(s.toString())) {
						initLabel(string2);
					} else {
						// Writing back the folded text, e.g. "red\tblue" to "red blue", re-enters
						// this method once and builds the chips there; the next line rebuilds them
						// again before the cursor goes to the end.
						edit_temp.setText(string2);
						initLabel(edit_temp.getText().toString());
						//光标移到最后
						edit_temp.setSelection(edit_temp.getText().toString()
								.length());
					}

				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

}
