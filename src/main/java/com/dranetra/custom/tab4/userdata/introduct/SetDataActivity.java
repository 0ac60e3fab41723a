package com.dranetra.custom.tab4.userdata.introduct;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.main.BaseActivity;

/**
 * Screen for editing one text value; it listens to the edit box as a TextWatcher and to clicks.
 * Native methods have no Java body.
 */
public class SetDataActivity extends BaseActivity implements TextWatcher,View.OnClickListener {

	static {
		fixHelper.fixfunc(new int[] { 326, 327, 328, 329, 330, 331, 332, 333, 334, 335 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}
	@Override
	protected native void onCreate(Bundle savedInstanceState);

	private native void findViewById();

	@Override
	public native void onClick(View v);

	@Override
	public native boolean onKeyDown(int keyCode, KeyEvent event);

	private native void goback();

	private native void saveContent();

	@Override
	public native void beforeTextChanged(CharSequence s, int start, int count, int after);

	@Override
	public native void onTextChanged(CharSequence s, int start, int before, int count);

	@Override
	public native void afterTextChanged(Editable s);

	private native void initActionBar();

	/**
	 * Key names callers and this screen share; both sides must use these constants so the strings
	 * match.
	 */
	public static final String INT_LIMIT_LENGTH = "limit";

	public static final String STR_ACTIONBAR_TITLE = "title";

	public static final String STR_EDITTEXT_CONTENT = "content";

	/**
	 * The edit box being watched; the three TextWatcher callbacks fire for each change to its
	 * text.
	 */
	private EditText mContent;

	private TextView mLimit;

	int limit;

	private String content;

}
