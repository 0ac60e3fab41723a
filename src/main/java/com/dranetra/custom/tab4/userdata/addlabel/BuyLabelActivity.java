package com.dranetra.custom.tab4.userdata.addlabel;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ali.fixHelper;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.view.ZFlowLayout;

import java.util.List;

/**
 * 买家标签
 */
public class BuyLabelActivity extends BaseActivity {

	private ZFlowLayout mListView; // 流式布局
	private List<String> hotWordList; // 标签列表本地化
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
	protected native void onCreate(Bundle savedInstanceState);

	private native void initData();

	public native void initView();


	private native void initLabel(String str);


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
			// Each setText below re-enters this watcher. One leading space is removed per call
			// until none is left, and only then are labels built. Empty text leaves the labels
			// unchanged.
			if (!s.toString().equals("")) {


				// 如果首位是空格，首先去除
				if (s.charAt(0) == ' ') {
					String string1 = s.toString().substring(1, s.length());
					edit_temp.setText(string1);
				} else {
					// 判断是否有连续空格
					String string2 = s.toString()
							.replaceAll("\\s{1,}", " ");
					// Any whitespace run becomes one space: "a \t b" turns into "a b".
					if (string2.equals(s.toString())) {
						initLabel(string2);
					} else {
						// The nested call sees the collapsed text and builds labels, then
						// initLabel builds them again. setText resets the cursor, so it is moved
						// to the end afterwards.
						edit_temp.setText(string2);
						initLabel(string2);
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
