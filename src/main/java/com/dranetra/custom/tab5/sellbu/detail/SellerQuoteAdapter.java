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

import java.util.List;

/**
 * Adapter over the SellerQuoteBean list passed in. The reference is kept, so SellBuItemActivity
 * appends to that same list and then calls notifyDataSetChanged.
 */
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
	 * Static accessors that let code outside this class read the private list and context.
	 */
	static List access$000(SellerQuoteAdapter adapter) {
		return adapter.listdata;
	}

	static Context access$100(SellerQuoteAdapter adapter) {
		return adapter.context;
	}

	public SellerQuoteAdapter(Context context, List<SellerQuoteBean> listdata){
		this.listdata=listdata;
		this.context = context;
        inflater = LayoutInflater.from(context);
	}
	@Override
	public native int getCount();

	@Override
	public native Object getItem(int position);

	@Override
	public native long getItemId(int position);

	@Override
	public native View getView(final int position, View convertView, ViewGroup parent);

	/**
	 * Holds one row's views, including a GridView. Every field starts null.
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
