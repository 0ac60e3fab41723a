/*
 * List adapter over the demands a MyDemandTab1 owns. Each row shows the demand's first image, its
 * types, its quantity with unit and how long ago it was made, and a click goes through
 * ItemClickListener to the detail screen. Rows are recycled through a DemandViewHolder kept in the
 * view's tag. The URL last loaded is kept in the photo's tag.
 */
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
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.DemandBean;
import com.dranetra.custom.util.RelativeTimeUtil;
import com.mivefen.dranetra.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * Rows for the demand list.
 */
public class WatchDemandListViewAdapter extends BaseAdapter {
	private Activity context;
	/**
	 * The caller's list itself, package-visible so ItemClickListener can read it at click time;
	 * the owning fragment edits it and then calls notifyDataSetChanged.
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

	/**
	 * Holds the demand of the row bound most recently and is overwritten on every getView.
	 */
	private DemandBean list;

	/**
	 * The demand's first picture, its types, quantity with unit and how long ago it was published;
	 * a click opens it.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DemandViewHolder holder;
		// A new row inflates item_tab4_myneed_listview and looks up its six views once; a recycled
		// row takes them from its tag.
		if (convertView == null) {
			holder = new DemandViewHolder();
			convertView = inflater.inflate(R.layout.item_tab4_myneed_listview, parent, false);
			holder.photoView = (ImageView) convertView.findViewById(R.id.item_tab4_myneed_photo);
			holder.demandTypeText = (TextView) convertView.findViewById(R.id.item_tab4_myneed_demand_type);
			holder.similarTypeText = (TextView) convertView.findViewById(R.id.item_tab4_myneed_similar_type);
			holder.fabricTypeText = (TextView) convertView.findViewById(R.id.item_tab4_myneed_fabric_type);
			holder.quantityText = (TextView) convertView.findViewById(R.id.item_tab4_myneed_quantity);
			holder.timeText = (TextView) convertView.findViewById(R.id.item_tab4_myneed_time);
			convertView.setTag(holder);
		} else {
			holder = (DemandViewHolder) convertView.getTag();
		}
		list = listdata.get(position);
		// A demand with no images gets an empty URL, so the tag comparison below still has a
		// non-null String.
		String photo = list.getImgs().isEmpty() ? "" : list.getImgs().get(0).getImg();
		// A recycled row already showing this picture is not loaded again.
		if (!photo.equals(holder.photoView.getTag())) {
			ImageLoader.getInstance().displayImage(photo, holder.photoView,
					KubuApplication.getInstance().getOptions(), animateFirstListener);
			holder.photoView.setTag(photo);
		}
		holder.demandTypeText.setText(list.getDemand_type());
		holder.similarTypeText.setText(list.getSimilar_type());
		holder.fabricTypeText.setText(list.getFabric_type());
		// Quantity and unit are joined with no space between them.
		holder.quantityText.setText(list.getQuantity() + list.getUnit());
		// create_time is in Unix seconds
		holder.timeText.setText(RelativeTimeUtil.timeAgo(Long.parseLong(list.getCreate_time())));
		// A new ItemClickListener is set on every bind, so a recycled row opens the demand at the
		// position it now shows.
		convertView.setOnClickListener(new ItemClickListener(this, position));
		return convertView;
	}

}
