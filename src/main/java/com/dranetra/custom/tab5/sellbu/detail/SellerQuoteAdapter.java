/*
 * Binds a list of SellerQuoteBean seller quotes to rows of item_tab5_seller_quote. Each row shows
 * name, phone, shop, address and remark as text, and the quote's pictures in a nested GridView
 * through FindBuGridViewAdapter. The list is the caller's own, so the activity appends to it and
 * calls notifyDataSetChanged. Tapping the phone text goes through a SellerQuoteClickListener,
 * which reads the bean back through the static listOf and contextOf accessors.
 */
package com.dranetra.custom.tab5.sellbu.detail;

import a.does.not.Exists0;
import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.bean.SellerQuoteBean;
import com.dranetra.custom.tab5.findbu.FindBuGridViewAdapter;
import com.mivefen.dranetra.R;

import java.util.List;

public class SellerQuoteAdapter extends BaseAdapter{
	static {
		fixHelper.fixfunc(new int[]{496, 497, 498, 499});
		// SDK_INT is never <= 0, so this branch never runs
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	private Context context;
	private LayoutInflater inflater;
    private List<SellerQuoteBean> listdata;

	/**
	 * Package-level access for SellerQuoteClickListener, which reads the bean at tap time.
	 */
	static List listOf(SellerQuoteAdapter adapter) {
		return adapter.listdata;
	}

	/**
	 * Package-level access for SellerQuoteClickListener, which starts the dialer from this
	 * context.
	 */
	static Context contextOf(SellerQuoteAdapter adapter) {
		return adapter.context;
	}

	public SellerQuoteAdapter(Context context, List<SellerQuoteBean> listdata){
		this.listdata=listdata;
		this.context = context;
        inflater = LayoutInflater.from(context);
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
		// The position doubles as the id.
		return position;
	}

	/**
	 * One seller's quote with its pictures; the phone dials the seller.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SellerQuoteViewHolder holder;
		// Views are inflated and cached only when no recycled row is passed in; a recycled row
		// brings its holder in its tag.
		if (convertView == null) {
			holder = new SellerQuoteViewHolder();
			convertView = inflater.inflate(R.layout.item_tab5_seller_quote, parent, false);
			holder.gridView = (GridView) convertView.findViewById(R.id.item_tab5_quote_grid);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_tab5_quote_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.item_tab5_quote_phone);
			holder.shopView = (TextView) convertView.findViewById(R.id.item_tab5_quote_shop);
			holder.adsView = (TextView) convertView.findViewById(R.id.item_tab5_quote_ads);
			holder.remarkView = (TextView) convertView.findViewById(R.id.item_tab5_quote_remark);
			convertView.setTag(holder);
		} else {
			holder = (SellerQuoteViewHolder) convertView.getTag();
		}
		SellerQuoteBean bean = listdata.get(position);
		holder.nameView.setText(bean.getUser());
		holder.phoneView.setText(bean.getPhone());
		holder.shopView.setText(bean.getShop());
		holder.adsView.setText(bean.getShopAds());
		holder.remarkView.setText(bean.getGuigeDesc());
		// A new grid adapter is made on every bind, replacing the one a recycled row carried, so
		// the grid always shows this bean's pictures.
		holder.gridView.setAdapter(new FindBuGridViewAdapter(context, bean.getBuImgs()));
		// Only the phone text is clickable. A new listener per bind keeps the position current for
		// recycled rows.
		holder.phoneView.setOnClickListener(new SellerQuoteClickListener(this, position));
		return convertView;
	}

	/**
	 * Cached child views of one row, stored in the row's tag.
	 */
	class SellerQuoteViewHolder {
		GridView gridView;
        TextView nameView;
		TextView phoneView;
        TextView priceView;
        TextView shopView;
        TextView adsView;
        TextView remarkView;

		SellerQuoteViewHolder() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}
}
