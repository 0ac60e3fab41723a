package com.dranetra.custom.custom;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.ali.fixHelper;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.RecordButton;

/**
 * Chat page look: message bubble, chat background, default head image, title view and record
 * button drawing. All five are native and are bound in the static block, which runs before any
 * instance exists.
 */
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
    public native int getMsgBackgroundResId(YWConversation conversation, YWMessage msg, boolean isLeft);

    @Override
    public native int getChattingBackgroundResId();

    @Override
    public native int getDefaultHeadImageResId();

    @Override
    public native View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation);

    @Override
    public native void onCustomDrawRecordButton(Canvas canvas, RecordButton recordButton);

}
