/*
 * Binds a list of FindBubean posts to rows of item_tab5_findbu, reusing inflated rows through a
 * ViewHolder kept as the view tag. Each row shows the poster's avatar, name, buyer-or-seller label
 * and company, the post text, the address, and a nested grid of its pictures built by
 * FindBuGridViewAdapter. The list is held by reference, so the owner adds items to it and then
 * calls notifyDataSetChanged. The poster views of a row share one click listener, which reaches
 * the context through contextOf.
 */
package com.dranetra.custom.tab5.findbu;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.FindBubean;
import com.mivefen.dranetra.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FindBuAdapter extends BaseAdapter {

	
	static {
		fixHelper.fixfunc(new int[]{4245, 4246, 4247, 4248});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}	

	/**
	 * Static accessor letting the click handler class in this package read the private context.
	 */
	static Context contextOf(FindBuAdapter adapter) {
		return adapter.mContext;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids do not stay with an item when the list changes.
		return position;
	}
	
	/**
	 * The poster (avatar, name, kind and company, which open the customer's page), what they seek,
	 * its pictures and where.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_tab5_findbu, parent, false);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_tab5_findbu_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_tab5_findbu_name);
			holder.statusView = (TextView) convertView.findViewById(R.id.item_tab5_findbu_status);
			holder.timeView = (TextView) convertView.findViewById(R.id.item_tab5_findbu_time);
			holder.descView = (TextView) convertView.findViewById(R.id.item_tab5_findbu_desc);
			holder.priceView = (TextView) convertView.findViewById(R.id.item_tab5_findbu_price);
			holder.gridView = (GridView) convertView.findViewById(R.id.item_tab5_findbu_grid);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FindBubean bean = mList.get(position);
		ImageLoader.getInstance().displayImage(bean.getUserAdavar(), holder.icon,
				KubuApplication.getInstance().getOptions());
		holder.nameView.setText(bean.getUsername());
		// Only the exact string "1" picks the first label; empty, missing or any other value picks
		// the second.
		holder.statusView.setText("1".equals(bean.getIsSeller()) ? "供应商" : "采购商");
		// The view named for time shows the company, and the one named for price shows the
		// address.
		holder.timeView.setText(bean.getCompany());
		holder.descView.setText(bean.getMainContent());
		holder.priceView.setText(bean.getAddress());
		// A new grid adapter is made on every bind, reused rows included, so the grid always shows
		// this bean's pictures.
		holder.gridView.setAdapter(new FindBuGridViewAdapter(mContext, bean.getBuImgs()));
		// One listener per bind, shared by four views; it holds only the adapter, not the position
		// or the bean.
		FindBuAdapter$1 toCustomer = new FindBuAdapter$1(this);
		holder.icon.setOnClickListener(toCustomer);
		holder.nameView.setOnClickListener(toCustomer);
		holder.statusView.setOnClickListener(toCustomer);
		holder.timeView.setOnClickListener(toCustomer);
		return convertView;
	}

	private List<FindBubean> mList;

	private LayoutInflater inflater;
	    
	class ViewHolder {
		ImageView icon;
		TextView nameView;
		TextView statusView;
		TextView timeView;
		TextView descView;
		TextView priceView;
		GridView gridView;
		GridView subGridView;
		ImageView arrowView;

		ViewHolder() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	};

	private Context mContext;
	
	public FindBuAdapter(Context context, List<FindBubean> list) {
		this.mList = list;
		this.mContext = context;
		inflater = LayoutInflater.from(context);
	}	
	

}
