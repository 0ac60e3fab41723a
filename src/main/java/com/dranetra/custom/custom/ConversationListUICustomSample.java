/*
 * Replaces parts of the IM kit's conversation list UI. The kit calls
 * getCustomConversationListTitle to build a title bar showing a fixed title, the current user's
 * name as subtitle, and a back button wired to ConversationListUICustomSample$1. For rows it asks
 * for the view-type count and each conversation's type, both drawn from viewTypeArray.
 * getCustomItemView then builds or recycles a row through an ItemViewHolder kept in the view's
 * tag. getCustomView only defers to the superclass.
 */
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
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.util.RelativeTimeUtil;
import com.mivefen.dranetra.R;

/**
 * 开发者可以自定义聊天列表界面部分元素，如列表头部、列表项显示
 *
 */
public class ConversationListUICustomSample extends IMConversationListUI {

	private static final String TAG = "ConversationListUICustomSample";

	/**
	 * Holds the one type id, 0: its length gives the count reported to the kit (1), and
	 * getCustomItemViewType returns element 0 for every conversation.
	 */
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

    /**
     * Caches the two text views of the title layout; a new one is built on each call and is not
     * stored on the view.
     */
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
	public View getCustomConversationListTitle(Fragment fragment, Context context, LayoutInflater inflater) {
		// Inflated without a parent, so the kit decides where the returned title view is attached.
		View view = inflater.inflate(R.layout.alibaichuan_title, null);
		TitleViewHolder holder = new TitleViewHolder();
		holder.title = (TextView) view.findViewById(R.id.alibaichuan_title_text);
		holder.subtitle = (TextView) view.findViewById(R.id.alibaichuan_title_subtitle);
		holder.title.setText(R.string.conversation_list_title);
		// The current user is read from the stored profile via the context, and the subtitle is
		// set visible on every call whatever the layout's default is.
		holder.subtitle.setText(UserBean.getCurrentUser(context).getName());
		holder.subtitle.setVisibility(View.VISIBLE);
		// The listener keeps the fragment so that a back tap finishes its activity.
		view.findViewById(R.id.alibaichuan_title_back).setOnClickListener(new ConversationListUICustomSample$1(this, fragment));
		return view;
	}

    @Override
    public int getCustomItemViewTypeCount() {
        return viewTypeArray.length;
    }

    /**
     * 自定义聊天列表项区分具体类型
     */
    @Override
    public int getCustomItemViewType(YWConversation conversation) {
        return viewTypeArray[0];
    }


    @Override
    public View getCustomItemView(Fragment fragment, YWConversation conversation, View convertView, int viewType, YWContactHeadLoadHelper headLoadHelper, ViewGroup parent) {
        ItemViewHolder holder;
        // A null convertView means there is no row to recycle: inflate with attachToRoot false so
        // the parent's layout params apply without adding the view, then keep the holder in the
        // tag so later reuses skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.alibaichuan_item_conversation, parent, false);
            holder = new ItemViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.alibaichuan_conversation_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.alibaichuan_conversation_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.alibaichuan_conversation_time);
            convertView.setTag(holder);
        } else {
            // Reuses the holder stored by the inflate branch, so each bind only resets the
            // contents of the three views.
            holder = (ItemViewHolder) convertView.getTag();
        }
        // Every view is rebound on each call because a recycled row still shows the previous
        // conversation's values; the name shown is the raw conversation id.
        holder.avatar.setImageResource(R.drawable.chat_default_head);
        holder.nameView.setText(conversation.getConversationId());
        long time = conversation.getLatestTimeInMillisecond();
        // A time of 0 is shown as an empty label; any other value is in milliseconds and is cut to
        // whole seconds for RelativeTimeUtil.timeAgo, e.g. 1500000000999 becomes 1500000000.
        holder.timeView.setText(time == 0 ? "" : RelativeTimeUtil.timeAgo(time / 1000));
        return convertView;
    }

    /**
     * Holds a row's avatar, name and time views; getCustomItemView stores it in the row view's
     * tag.
     */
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
	public View getCustomView(Context context, YWConversation conversation, View convertView, ViewGroup viewGroup) {
		// No customization: the superclass result is returned unchanged.
		return super.getCustomView(context, conversation, convertView, viewGroup);
	}

}
