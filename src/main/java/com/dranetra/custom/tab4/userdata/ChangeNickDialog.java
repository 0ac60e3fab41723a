/*
 * Bottom-styled dialog for editing one line of text: setData stores a title, starting text and
 * hint, and onCreate, which runs on the first show, binds the views, fills them from those values
 * and wires the controls. The yes view, the OK text and the Enter key all hand the current text to
 * the registered onYesOnclickListener and then dismiss; cancel dismisses without a callback.
 */
package com.dranetra.custom.tab4.userdata;

import a.does.not.Exists0;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;

public class ChangeNickDialog extends Dialog {

	private View yes;
	private TextView mTxt_title;
	private EditText et;
	private String hintTxt;
	private String Currenttxt;
	private String title;
	private onYesOnclickListener yesOnclickListener;

	static {
		fixHelper.fixfunc(new int[]{2434, 2435, 2436, 2437, 2438});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	public ChangeNickDialog(Context context) {
		super(context, R.style.DialogStyleBottom);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run first because initData and initEvent both read the views it looks up.
		setContentView(R.layout.pop_edt);
		initView();
		initData();
		initEvent();
	}

	/**
	 * Only stores values; call it before the first show, because initData reads them once in
	 * onCreate and later calls do not refresh the views.
	 */
	public void setData(String title, String Currenttxt, String hint) {
		this.hintTxt = hint;
		this.Currenttxt = Currenttxt;
		this.title = title;
	}

	public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
		this.yesOnclickListener = yesOnclickListener;
	}

	private void initData() {
		mTxt_title.setText(title);
		et.setText(Currenttxt);
		// Puts the cursor after the existing text, e.g. at index 5 for a five-character value, so
		// typing appends.
		et.setSelection(Currenttxt.length());
		et.setHint(hintTxt);
	}

	private void initEvent() {

		yes.setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{1490, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				// Submits the raw text with no blank check, unlike the Enter-key path.
				yesOnclickListener.onYesClick(et.getText().toString());
				dismiss();
			}
		});
		findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{1504, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{1432, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				yesOnclickListener.onYesClick(et.getText().toString());
				dismiss();
			}
		});
		et.setOnKeyListener(new View.OnKeyListener() {
			static {
				fixHelper.fixfunc(new int[]{1467, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

					// Only this path rejects blank input: text that is empty after trim, such as "
					// ", shows a toast saying the content cannot be empty and keeps the dialog
					// open.
					if(et.getText().toString().trim().equals("")){
						Toast.makeText(getContext(), "内容不能为空", Toast.LENGTH_SHORT).show();
					}else{
						yesOnclickListener.onYesClick(et.getText().toString());
						dismiss();
					}
				}
				// Returning false leaves the key event unconsumed, so the EditText still handles
				// every key, Enter included.
				return false;
			}

		});
	}

	private void initView() {
		mTxt_title = (TextView) findViewById(R.id.share_title);
		et = (EditText) findViewById(R.id.pop_code_edt);
		yes = findViewById(R.id.pop_code_yes);
	}

	/**
	 * Receives the text exactly as typed, untrimmed.
	 */
	public interface onYesOnclickListener{
		public void onYesClick(String str);
	}
}
