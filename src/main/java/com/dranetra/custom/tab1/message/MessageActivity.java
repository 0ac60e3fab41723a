/*
 * Shows the message hub, where each of four rows opens a screen on tap. The helper, order and
 * new-activity rows start their screens directly. The customer-service row first checks login
 * through UserBean, then either opens an IM chat or sends the user to log in.
 */
package com.dranetra.custom.tab1.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.mobileim.conversation.EServiceContact;
import com.mivefen.dranetra.R;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.login.LoginActivity;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.tab1.message.center.MessageCenterActivity;
import com.dranetra.custom.tab1.message.logistics.LogisticsActivity;
import com.dranetra.custom.tab1.message.newactivity.NewActivityActivity;

/**
 * 消息
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initView, since initView looks up the four rows in it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab1_message);
		InitActionBar("消息");
		initView();
	}

	private void initView(){
		findViewById(R.id.tab1_message_helper).setOnClickListener(this);
		findViewById(R.id.tab1_message_order).setOnClickListener(this);
		findViewById(R.id.tab1_message_newActivity).setOnClickListener(this);
		findViewById(R.id.tab1_message_customService).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab1_message_helper:
			
			startActivity(new Intent(this, MessageCenterActivity.class));
			break;
		case R.id.tab1_message_order:
			startActivity(new Intent(this, LogisticsActivity.class));
			break;
		case R.id.tab1_message_newActivity:
			startActivity(new Intent(this, NewActivityActivity.class));
			break;
		case R.id.tab1_message_customService:
			// A logged-out user is sent to LoginActivity with no result requested, so after
			// logging in they must tap this row again to reach the chat.
			if(UserBean.isLogin(this)){
				EServiceContact contact = new EServiceContact("示例客服", 162054926);
				// The chat intent comes from the IM kit held by the application singleton, built
				// for the fixed contact above.
				startActivity(KubuApplication.getInstance().mIMKit.getChattingActivityIntent(contact));
			}else{
				startActivity(new Intent(this, LoginActivity.class));
			}
			
			break;
		default:
			break;
		}
	}

}
