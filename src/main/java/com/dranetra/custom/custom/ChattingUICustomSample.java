/*
 * Sets the chat page's look. Left and right message bubbles, the chat background and the default
 * avatar come from app drawables. The custom title bar shows the conversation id, with a back
 * button whose ChattingUICustomSample$1 listener finishes the hosting activity.
 * onCustomDrawRecordButton draws nothing.
 */
package com.dranetra.custom.custom;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.RecordButton;
import com.mivefen.dranetra.R;

public class ChattingUICustomSample extends IMChattingPageUI{

    // binds the native implementations of the methods below
    static {
        fixHelper.fixfunc(new int[]{4878, 4879, 4880, 4881, 4882});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public ChattingUICustomSample(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * 消息气泡背景
     */
    @Override
    public int getMsgBackgroundResId(YWConversation conversation, YWMessage msg, boolean isLeft) {
        // Messages shown on the left get the left bubble; all others get the right one.
        return isLeft ? R.drawable.chat_bubble_left : R.drawable.chat_bubble_right;
    }

    @Override
    public int getChattingBackgroundResId() {
        return R.drawable.chat_background;
    }

    @Override
    public int getDefaultHeadImageResId() {
        return R.drawable.chat_default_head;
    }

    @Override
    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
        // The title layout is inflated without a parent and returned as is.
        View view = inflater.inflate(R.layout.alibaichuan_title, null);
        ((TextView) view.findViewById(R.id.alibaichuan_title_text)).setText(conversation.getConversationId());
        // The listener keeps the fragment so a back tap can finish the activity holding this chat.
        view.findViewById(R.id.alibaichuan_title_back).setOnClickListener(new ChattingUICustomSample$1(this, fragment));
        return view;
    }

    @Override
    public void onCustomDrawRecordButton(Canvas canvas, RecordButton recordButton) {
    }

}
