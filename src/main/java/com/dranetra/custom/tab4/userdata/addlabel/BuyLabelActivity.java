/*
 * Lets the user edit a space-separated list of purchase labels and hands the text back to the
 * caller. onCreate loads the layout, binds the text field, fills it from the STR_EDITTEXT_CONTENT
 * extra and wires the save button. Every text change runs BuyLabelTextWatcher, which normalises
 * spaces and then rebuilds the ZFlowLayout chips through initLabel. Save and the keyboard
 * send/enter action go through BuyLabelSaveClickListener and BuyLabelEditorActionListener, which
 * put the raw field text under "data_return", set RESULT_OK and finish.
 */
package com.dranetra.custom.tab4.userdata.addlabel;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.view.ZFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 买家标签
 */
public class BuyLabelActivity extends BaseActivity {

	private ZFlowLayout mListView; // 流式布局
	private List<String> hotWordList; // 标签列表本地化
	/**
	 * Package-private so the separate listener classes in this package can read the final text
	 * when returning it.
	 */
	EditText edit_temp;
	// 输入框的内容
	public static final String STR_EDITTEXT_CONTENT = "edittext_content";
	static {
		fixHelper.fixfunc(new int[]{113, 114, 115, 116});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab4_userdata_selllabel);
		InitActionBar("添加采购标签");
		mListView = (ZFlowLayout) findViewById(R.id.hot_search);
		hotWordList = new ArrayList<String>();
		// initView must run before initData: initData's setText fires the watcher, which needs
		// mListView and hotWordList from the two lines above.
		initView();
		initData();
		findViewById(R.id.activity_userdata_buylabel_save).setOnClickListener(new BuyLabelSaveClickListener(this));
	}

	private void initData() {
		edit_temp.setText(getIntent().getStringExtra(STR_EDITTEXT_CONTENT));
	}

	public void initView() {
		edit_temp = (EditText) findViewById(R.id.activity_userdata_buylabel_edt);
		edit_temp.addTextChangedListener(new BuyLabelTextWatcher());
		edit_temp.setOnEditorActionListener(new BuyLabelEditorActionListener(this));
	}


	private void initLabel(String str) {
		mListView.removeAllViews();
		hotWordList.clear();
		// String.split drops trailing empty strings, so "a b " gives ["a","b"]; the watcher keeps
		// leading and repeated spaces out, so no empty chips appear.
		String[] split = str.split(" ");
		for (int i = 0; i < split.length; i++) {
			hotWordList.add(split[i]);
		}
		ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
				ViewGroup.MarginLayoutParams.WRAP_CONTENT,
				ViewGroup.MarginLayoutParams.WRAP_CONTENT);
		// One params object, with margins in pixels, is shared by every chip.
		layoutParams.setMargins(30, 30, 10, 10);
		for (int i = 0; i < hotWordList.size(); i++) {
			TextView textView = new TextView(this);
			// The tag holds the chip's index in hotWordList.
			textView.setTag(i);
			textView.setTextSize(15);
			textView.setText(hotWordList.get(i));
			textView.setPadding(24, 11, 24, 11);
			textView.setTextColor(ContextCompat.getColor(this, R.color.theme_color2));
			textView.setBackgroundResource(R.drawable.label_theme2);
			mListView.addView(textView, layoutParams);
			textView.setOnClickListener(new BuyLabelEmptyClickListener(this));
		}
	}


	class BuyLabelTextWatcher implements TextWatcher{

		public BuyLabelTextWatcher() {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Empty text returns without touching the chips.
			if (!s.toString().equals("")) {


				// 如果首位是空格，首先去除
				if (s.charAt(0) == ' ') {
					// setText re-enters onTextChanged with the shortened text, and that nested
					// call does the label work; e.g. " ab" becomes "ab", which then builds one
					// chip "ab".
					String string1 = s.toString().substring(1, s.length());
					edit_temp.setText(string1);
				} else {
					// 判断是否有连续空格
					String string2 = s.toString()
							.replaceAll("\\s{1,}", " ");
					// \\s{1,} folds every run of spaces, tabs or newlines into one space, e.g. "a
					// b" to "a b"; text that is already folded goes straight to the chips.
					if (string2.equals(s.toString())) {
						initLabel(string2);
					} else {
						// Rewriting the field re-enters this method with the folded text, which
						// already rebuilds the chips; the next lines rebuild them again and place
						// the cursor after the last character.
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
