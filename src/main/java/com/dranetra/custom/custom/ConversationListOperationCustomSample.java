/*
 * Customizes two conversation-list behaviours for the IM kit through its pointcut-based hook
 * class. Every conversation gets the same bundled default head image, and long clicks on list
 * items are answered with false. The constructor only hands the pointcut to the superclass.
 */
package com.dranetra.custom.custom;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.app.Fragment;

import com.ali.fixHelper;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.conversation.YWConversation;
import com.mivefen.dranetra.R;

public class ConversationListOperationCustomSample extends IMConversationListOperation {

	static {
		fixHelper.fixfunc(new int[]{3114, 3115});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public ConversationListOperationCustomSample(Pointcut pointcut) {
		super(pointcut);
	}

	@Override
	public int getConversationDefaultHead(Fragment fragment, YWConversation conversation) {
		// The conversation is ignored, so every conversation gets this one drawable.
		return R.drawable.chat_default_head;
	}

	@Override
	public boolean onConversationItemLongClick(Fragment fragment, YWConversation conversation) {
		// No per-item handling: false is returned for every conversation.
		return false;
	}
}
