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
import com.dranetra.custom.bean.FindBubean;

import java.util.List;

/**
 * List adapter for FindBubean rows; rows may hold nested grids via the ViewHolder.
 */
public class FindBuAdapter extends BaseAdapter {

	
	static {
		fixHelper.fixfunc(new int[]{4245, 4246, 4247, 4248});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}	

	/**
	 * Package-level bridge so FindBuAdapter$1, a separate class, can read the private mContext.
	 */
	static Context access$000(FindBuAdapter adapter) {
		return adapter.mContext;
	}

	@Override
	public native int getCount();

	@Override
	public native Object getItem(int position);

	@Override
	public native long getItemId(int position);
	
	@Override
	public native View getView(int position, View convertView, ViewGroup parent);

	private List<FindBubean> mList;

	private LayoutInflater inflater;
	    
	/**
	 * Caches a row's child views; as an inner class each holder also keeps a reference to the
	 * adapter.
	 */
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
	
	/**
	 * The list is kept by reference and the inflater is created once from the given context.
	 */
	public FindBuAdapter(Context context, List<FindBubean> list) {
		this.mList = list;
		this.mContext = context;
		inflater = LayoutInflater.from(context);
	}	
	

}
