package com.dranetra.custom.tab4.demand;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.FadeInImageListener;
import com.dranetra.custom.bean.DemandBean;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * Rows for the demand list. Count, items and row binding are native methods bound by the static
 * block below.
 */
public class WatchDemandListViewAdapter extends BaseAdapter {
	private Activity context;
	/**
	 * Kept by reference and package-visible. MyDemandTab1 passes its mBean1 here, so the tab's
	 * edits plus notifyDataSetChanged update the rows.
	 */
	List<DemandBean> listdata;
	private LayoutInflater inflater;
	// 定义图片加载对象
	private ImageLoadingListener animateFirstListener = new FadeInImageListener();

	static {
		fixHelper.fixfunc(new int[]{4949, 4950, 4951, 4952});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public WatchDemandListViewAdapter(Activity context,
			List<DemandBean> listdata) {
		this.context = context;
		this.listdata = listdata;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public native int getCount();

	@Override
	public native Object getItem(int position);

	@Override
	public native long getItemId(int position);

	/**
	 * One field per view that a row shows, from photo to time.
	 */
	class DemandViewHolder {
		private ImageView photoView;

		private TextView demandTypeText;

		private TextView similarTypeText;

		private TextView fabricTypeText;

		private TextView quantityText;

		private TextView timeText;

		DemandViewHolder() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}

	private DemandBean list;

	@Override
	public native View getView(int position, View convertView, ViewGroup parent);

}
