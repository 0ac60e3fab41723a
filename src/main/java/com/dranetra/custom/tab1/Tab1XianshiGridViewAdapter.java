/*
 * Fills a grid of flash-sale Tab1Bean items. getView reuses or inflates an item_tab1_gridview cell
 * and binds the image, the discount price in bold, and the regular price struck through, and hides
 * the name view. It then attaches a Tab1XianshiGridViewAdapter$1 listener for the cell's position,
 * which reads listdata and contextOf to open the product detail. The caller's list is held by
 * reference.
 */
package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Paint;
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
import com.dranetra.custom.bean.Tab1Bean;
import com.mivefen.dranetra.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * Grid adapter over Tab1Bean items: the flash-sale cells of the home tab.
 */
public class Tab1XianshiGridViewAdapter extends BaseAdapter{
	/**
	 * This field is never assigned in this class.
	 */
	Tab1XianshiGridViewAdapter adap ;
	private ImageLoadingListener animateFirstListener = new FadeInImageListener();
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Scratch field that getView overwrites on every call with the item being bound.
	 */
	private Tab1Bean list ;
	/**
	 * Package-private so the click listener class can index it directly.
	 */
	List<Tab1Bean> listdata ;

	static {
		fixHelper.fixfunc(new int[]{1864, 1865, 1866, 1867});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Gives the separate listener class access to the private context.
	 */
	static Context contextOf(Tab1XianshiGridViewAdapter adapter) {
		return adapter.context;
	}

	public Tab1XianshiGridViewAdapter(Context context,List<Tab1Bean> list){
		this.context = context;
		this.listdata = list;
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
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_tab1_gridview, parent, false);
			mViewHolder.image = (ImageView) convertView.findViewById(R.id.item_tab1_img);
			mViewHolder.price = (TextView) convertView.findViewById(R.id.item_tab1_price);
			mViewHolder.visitCount = (TextView) convertView.findViewById(R.id.item_tab1_oldprice);
			mViewHolder.content = (TextView) convertView.findViewById(R.id.item_tab1_name);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		list = listdata.get(position);
		// Unlike the Recommend adapters, this has no tag check, so the image request is issued on
		// every bind, including rebinds of the same item.
		ImageLoader.getInstance().displayImage(list.getImg(), mViewHolder.image, KubuApplication.getInstance().getOptions(), animateFirstListener);
		// The bold price shows the discount price, while the struck-through view below shows the
		// regular price.
		mViewHolder.price.setText("￥" + list.getDiscount_price());
		// 加粗显示价格
		mViewHolder.price.getPaint().setFakeBoldText(true);
		mViewHolder.visitCount.setText("￥" + list.getPrice());
		//加一条线来划掉原价
		mViewHolder.visitCount.getPaint().setFlags(mViewHolder.visitCount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// 限时商品没有名称
		mViewHolder.content.setVisibility(View.GONE);
		// A new listener is created on every bind, so a recycled cell always opens the item it
		// currently shows.
		convertView.setOnClickListener(new Tab1XianshiGridViewAdapter$1(this, position));
		return convertView;
	}
	/**
	 * Caches one cell's views. visitCount is bound to the old-price view and content to the name
	 * view.
	 */
	class ViewHolder {
		private ImageView image;
		private TextView price;
		private TextView visitCount;
		private TextView content;

		ViewHolder() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}
}
