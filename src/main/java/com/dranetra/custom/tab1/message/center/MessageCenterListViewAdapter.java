/*
 * Binds MessageItem objects to rows of the message-centre list, reading straight from the caller's
 * list. The caller adds items to that list and then calls notifyDataSetChanged. getView reuses row
 * views through a ViewHolder kept in each view's tag.
 */
package com.dranetra.custom.tab1.message.center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivefen.dranetra.R;

import java.util.List;

public class MessageCenterListViewAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		return listdata.size();
	}

	private LayoutInflater inflater;
	List<MessageItem> listdata;
	private MessageItem list;
	MessageCenterListViewAdapter adap;

	public MessageCenterListViewAdapter(Context context,
			List<MessageItem> listdata) {
		super();
		this.listdata = listdata;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public Object getItem(int position) {
		return listdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an id does not follow its item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		// A null view means there is no row to recycle, so one is inflated without attaching it to
		// the parent and its three text views are cached in the tag.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.item_tab4_messagecenter_listview,parent, false);
			holder.titleView = (TextView) view
					.findViewById(R.id.tab4_messagecenter_title);
			holder.contentView = (TextView) view
					.findViewById(R.id.tab4_messagecenter_content);
			holder.dateView = (TextView) view
					.findViewById(R.id.tab4_messagecenter_data);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		list = listdata.get(position);
		// A null field skips setText, so a recycled row keeps the text it showed for its earlier
		// item.
		if (list.getContent() != null) {
			holder.titleView.setText(list.getContent());
		}
		if (list.getDate() != null) {
			holder.contentView.setText(list.getDate());
		}
		if (list.getTitle() != null) {
			holder.dateView.setText(list.getTitle());
		}
		return view;
	}

	class ViewHolder {
		TextView titleView;
		TextView contentView;
		TextView dateView;
	}
}
