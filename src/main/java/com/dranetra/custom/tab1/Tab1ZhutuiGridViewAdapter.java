package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.FadeInImageListener;
import com.dranetra.custom.bean.Tab3Bean;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * Grid adapter over Tab3Bean items whose holder also carries a RelativeLayout. All four adapter
 * methods are native.
 */
public class Tab1ZhutuiGridViewAdapter extends BaseAdapter{
	private ImageLoadingListener animateFirstListener = new FadeInImageListener();
	private Context context;
	private LayoutInflater inflater;
	private Tab3Bean list ;
	List<Tab3Bean> listdata ;

	// 适配器方法为 native 方法，由 fixHelper 加载
	static {
		// Runs once at class load, before any instance exists, so the native adapter methods are
		// bound before the grid first calls them.
		fixHelper.fixfunc(new int[]{5030, 5031, 5032, 5033});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Static accessor giving code outside this class body read access to the private context.
	 */
	static Context access$500(Tab1ZhutuiGridViewAdapter adapter) {
		return adapter.context;
	}

	/**
	 * Keeps the caller's list object itself, so later edits to it show up after
	 * notifyDataSetChanged().
	 */
	public Tab1ZhutuiGridViewAdapter(Context context,List<Tab3Bean> list){
	    this.context = context;
		this.listdata = list;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public native int getCount();
	@Override
	public native Object getItem(int position);
	@Override
	public native long getItemId(int position);
	@Override
	public native View getView(int position, View convertView, ViewGroup parent);
	
	class ViewHolder {
		private ImageView image;
		private TextView price;
		private TextView visitCount;
		private TextView content;
		private RelativeLayout layout;

		ViewHolder() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}
}
