package com.dranetra.custom.custom;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;

/**
 * 开发者可以自定义聊天列表界面部分元素，如列表头部、列表项显示
 *
 */
public class ConversationListUICustomSample extends IMConversationListUI {

	private static final String TAG = "ConversationListUICustomSample";

	private final int[] viewTypeArray = new int[]{0};

	static {
		fixHelper.fixfunc(new int[]{4360, 4361, 4362, 4363, 4364});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public ConversationListUICustomSample(Pointcut pointcut) {
		super(pointcut);
	}

    static class TitleViewHolder{
		TextView title;
		TextView subtitle;

		TitleViewHolder() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}

	/**
	 * 此方法接管了聊天列表头部控件，开发者可以自己设置聊天列表头部样式
	 */
	@Override
	public native View getCustomConversationListTitle(Fragment fragment, Context context, LayoutInflater inflater);

    @Override
    public native int getCustomItemViewTypeCount();

    /**
     * 自定义聊天列表项区分具体类型
     */
    @Override
    public native int getCustomItemViewType(YWConversation conversation);


    @Override
    public native View getCustomItemView(Fragment fragment, YWConversation conversation, View convertView, int viewType, YWContactHeadLoadHelper headLoadHelper, ViewGroup parent);

    public class ItemViewHolder{
		ImageView avatar;
		TextView nameView;
		TextView timeView;

		public ItemViewHolder() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}

	/**
	 * 此方法接管了聊天列表项，开发者可以自己设置聊天列表项样式
	 */
	@Override
	public native View getCustomView(Context context, YWConversation conversation, View convertView, ViewGroup viewGroup);

}
