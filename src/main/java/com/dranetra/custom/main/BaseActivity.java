/*
 * Base for plain activities: onCreate initializes the Bmob SDK and creates a shared progress
 * dialog, and every setContentView call recolors the status bar. Helpers show a centered custom
 * toast and wire a title bar whose left view finishes the activity.
 */
package com.dranetra.custom.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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

public class BaseActivity extends Activity {
	/**
	 * Set only by InitActionBar, so it stays null until that has run.
	 */
	public TextView left;  //左上角的返回按钮
	public CustomProgressDialog dialog;
	Context mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		// Runs in every subclass's onCreate, so the SDK is initialized again each time such an
		// activity is created.
		Bmob.initialize(this,"YOUR_BMOB_APPLICATION_ID","Bmob");

		dialog = new CustomProgressDialog(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Status bar styling follows the layout, so subclasses get it just by calling
		// setContentView; override setStatusBar to change the color.
		setStatusBar();
	}

	/**
	 * 自定义的Toast  显示一条string信息
	 * @param message
     */
	public void Toast(String message){
		// Inflates toast_normal and puts the message into its toast_normal_text view, shown at the
		// screen center.
		Toast toast = new Toast(mContext);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v=inflater.inflate(R.layout.toast_normal, null);
		((TextView)v.findViewById(R.id.toast_normal_text)).setText(message);
		toast.setView(v);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}


	/**
	 * 没有填写某消息  则Toast
	 */
	public void ToastNoMessage(String message){
		Toast(message+"尚未填写");
	}
	/**
	 * 初始化ActionBar
	 * @param Title ActionBar的标题
	 */
	public void  InitActionBar(String Title){

		// Call after setContentView with a layout that contains actionbar_left and
		// actionbar_center, or findViewById returns null here.
		left=(TextView)findViewById(R.id.actionbar_left);
		left.setText(R.string.back_left);
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView center=(TextView)findViewById(R.id.actionbar_center);
		center.setText(Title);

	}

	protected  void setStatusBar()
	{
         StatusBarHelper.setStatusBarColor(this, ContextCompat.getColor(this,R.color.theme_color2),1);
	}

}
