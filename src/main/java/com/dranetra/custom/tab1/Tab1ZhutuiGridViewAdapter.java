/*
 * Fills a two-column grid of Tab3Bean products using the same cell layout as the flash-sale grid,
 * plus its RelativeLayout. Each bind sizes that layout to half the screen width, loads the image,
 * and shows a bold price, a struck-through market price and the name. It then sets a
 * Tab1ZhutuiGridViewAdapter$1 listener that opens the product through listdata and contextOf. The
 * caller's list is held by reference.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.FadeInImageListener;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.Tab3Bean;
import com.mivefen.dranetra.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * Grid adapter over Tab3Bean items whose holder also carries a RelativeLayout: the featured cells
 * of the home tab.
 */
public class Tab1ZhutuiGridViewAdapter extends BaseAdapter{
	private ImageLoadingListener animateFirstListener = new FadeInImageListener();
	private Context context;
	private LayoutInflater inflater;
	private Tab3Bean list ;
	/**
	 * Package-private so the listener class can read the item at a position.
	 */
	List<Tab3Bean> listdata ;

	static {
		fixHelper.fixfunc(new int[]{5030, 5031, 5032, 5033});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Exposes the private context to the listener class.
	 */
	static Context contextOf(Tab1ZhutuiGridViewAdapter adapter) {
		return adapter.context;
	}

	public Tab1ZhutuiGridViewAdapter(Context context,List<Tab3Bean> list){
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
			// Only this adapter looks up the layout view, so only its holder can resize the cell.
			mViewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.item_tab1_layout);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		list = listdata.get(position);
		// 一行两个，图片为正方形
		mViewHolder.layout.getLayoutParams().height = context.getResources().getDisplayMetrics().widthPixels / 2;
		// There is no tag check, so the image is requested again on every bind.
		ImageLoader.getInstance().displayImage(list.getImg(), mViewHolder.image, KubuApplication.getInstance().getOptions(), animateFirstListener);
		mViewHolder.price.setText("￥" + list.getPrice());
		// 加粗显示价格
		mViewHolder.price.getPaint().setFakeBoldText(true);
		mViewHolder.visitCount.setText("￥" + list.getMarket_price());
		//加一条线来划掉原价
		mViewHolder.visitCount.getPaint().setFlags(mViewHolder.visitCount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// The name is shown here, while the flash-sale adapter hides the same view.
		mViewHolder.content.setText(list.getName());
		convertView.setOnClickListener(new Tab1ZhutuiGridViewAdapter$1(this, position));
		return convertView;
	}
	
	/**
	 * Same views as the flash-sale holder plus the RelativeLayout whose height getView sets.
	 */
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
