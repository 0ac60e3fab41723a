/*
 * Binds category beans to grid cells, showing each bean's name and loading its image through
 * Universal Image Loader with a fade-in listener. It reads straight from the list it was given,
 * which FenleiTab1 refills in place before calling notifyDataSetChanged. A tap on a cell's image
 * runs Tab2FragmentGirdViewAdapter1$1 for that position.
 */
package com.dranetra.custom.tab2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranetra.custom.FadeInImageListener;
import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.Tab2FramentGridViewBean;
import com.dranetra.custom.util.Options;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class Tab2FragmentGirdViewAdapter1 extends BaseAdapter {

	private List<Tab2FramentGridViewBean> listdata;
	/**
	 * Holds only the bean bound by the latest getView call and is overwritten on every call.
	 */
	private Tab2FramentGridViewBean list;
	private LayoutInflater inflater;
	private Context context;

	private ImageLoadingListener animateFirstListener = new FadeInImageListener();

	// Package-level accessors for the item click listener class.
	static Context contextOf(Tab2FragmentGirdViewAdapter1 adapter) {
		return adapter.context;
	}

	static List listOf(Tab2FragmentGirdViewAdapter1 adapter) {
		return adapter.listdata;
	}

	public Tab2FragmentGirdViewAdapter1(Context mContext,
			List<Tab2FramentGridViewBean> list) {
		this.context = mContext;
		this.listdata = list;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return listdata.size();
	}

	@Override
	public Object getItem(int position) {
		return listdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled convertView already carries its ViewHolder in the tag, so the layout is
		// inflated and searched only for new cells.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.layout_tab2_gridview_item,
					null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_headimg);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		list = listdata.get(position);

		holder.titleView.setText(list.getName());

		// A new listener per bind captures this position, so a recycled cell opens the item it now
		// shows.
		holder.iconView.setOnClickListener(new Tab2FragmentGirdViewAdapter1$1(this, position));
		ImageLoader.getInstance().displayImage(
				listdata.get(position).getImage_url(), holder.iconView, Options.getListOptions(), animateFirstListener);
		return convertView;
	}

	class ViewHolder {
		private ImageView iconView;
		private TextView titleView;
	}
}
