/*
 * Fragment-capable base that initializes Bmob, creates a progress dialog and recolors the status
 * bar after each setContentView, as BaseActivity does. Unlike the other fragment base, it discards
 * saved fragment state when the activity is recreated, so fragments are built fresh from the
 * layout rather than restored.
 */
package com.dranetra.custom.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.Bmob;

import com.mivefen.dranetra.R;
import com.dranetra.custom.view.CustomProgressDialog;
import com.dranetra.custom.view.chenjinshi.StatusBarHelper;

public class BaseFragmentActivity extends FragmentActivity {

	public CustomProgressDialog dialog;
	private Context mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 不恢复已保存的Fragment状态
		if (savedInstanceState != null) {
			// Must happen before super.onCreate, because the support FragmentActivity reads this
			// key there to restore fragments; with it nulled, no old fragment instances come back.
			savedInstanceState.putParcelable("android:support:fragments", null);
		}
		super.onCreate(savedInstanceState);

		mContext=this;
		Bmob.initialize(this,"YOUR_BMOB_APPLICATION_ID","Bmob");
		dialog = new CustomProgressDialog(this);
	}
	/**
	 * 自定义的Toast  显示一条string信息
	 * @param message
	 */
	public void Toast(String message){
		Toast toast = new Toast(mContext);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v=inflater.inflate(R.layout.toast_normal, null);
		((TextView)v.findViewById(R.id.toast_normal_text)).setText(message);
		toast.setView(v);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}


	/**
	 * 初始化ActionBar
	 *
	 * @param Title ActionBar的标题
	 */
	public void InitActionBar(String Title) {

		// Requires a layout already set that contains actionbar_left and actionbar_center.
		TextView left = (TextView) findViewById(R.id.actionbar_left);
		left.setText(R.string.back_left);
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView center = (TextView) findViewById(R.id.actionbar_center);
		center.setText(Title);

	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
      setStatusBar();
	}

	protected  void setStatusBar()
	{
		// Called from setContentView, so it runs only after the layout is attached.
		StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.theme_color2),1);
	}
}
