/*
 * Adapts a list of Salesman records to a ListView, showing each salesman number and how long ago
 * it was bound. It holds the caller's list itself, so the owner changes that list and calls
 * notifyDataSetChanged to refresh the rows.
 */
package com.dranetra.custom.tab4.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.Salesman;
import com.dranetra.custom.util.RelativeTimeUtil;

import java.util.List;

public class SalesmanAdapter extends BaseAdapter {

	private List<Salesman> listdata;
	private LayoutInflater inflater;
	private Context context;
	private Salesman list;

	@Override
	public int getCount() {
		return listdata.size();
	}

	public SalesmanAdapter(Context context, List<Salesman> listdata) {
		this.context = context;
		this.listdata = listdata;
		inflater = LayoutInflater.from(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// Rows are inflated once and their text views are cached in a ViewHolder tag; recycled
		// rows reuse that holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_tab4_salesman_listview,
					parent, false);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.list_sales_number);
			holder.bindTimeView = (TextView) convertView
					.findViewById(R.id.list_sales_bindtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		list = listdata.get(position);
		holder.numberView.setText(list.getSalesman_number());
		// create_time must be a numeric string; Long.parseLong throws NumberFormatException on
		// anything else, including an empty value.
		String timeAgo = RelativeTimeUtil.timeAgo(Long.parseLong(list
				.getCreate_time()));
		holder.bindTimeView.setText(timeAgo);
		return convertView;
	}

	class ViewHolder {
		private TextView numberView ;
		private TextView bindTimeView;
	}

}
