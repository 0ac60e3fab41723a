/*
 * Fragment-capable base with the same Bmob setup, progress dialog, centered custom toast and
 * title-bar wiring as BaseActivity. It adds no status bar styling on setContentView, and it has an
 * extra ToastError that prefixes the message.
 */
package com.dranetra.custom.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.Bmob;

import com.mivefen.dranetra.R;
import com.dranetra.custom.view.CustomProgressDialog;

public class BaseFragment1Activity extends FragmentActivity {

	public CustomProgressDialog dialog;
	private Context mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext=this;
		// Runs in every subclass's onCreate, before the progress dialog is built on this activity.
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
	 * 将错误信息Toast出来。
	 */
	public void ToastError(String message){
		// Goes through Toast, so the prefixed text appears in the same centered custom layout.
		Toast("错误信息："+message);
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

		// Kept local, so subclasses get no reference to the back view; a layout with
		// actionbar_left and actionbar_center must already be set.
		TextView left=(TextView)findViewById(R.id.actionbar_left);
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



}
