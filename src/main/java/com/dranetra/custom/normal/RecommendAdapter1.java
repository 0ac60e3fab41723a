/*
 * Fills the grid of Explosion2Activity with Tab3Bean products and asks the activity to query for
 * more items as the user scrolls. getView reuses or inflates a cell, binds the image, a bold price
 * and the name, and sets a click listener. The listener opens MallDetailActivity with the item's
 * pid. The list is held by reference, so items the activity appends to it are counted by getCount.
 */
package com.dranetra.custom.normal;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.FadeInImageListener;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.Tab3Bean;
import com.dranetra.custom.malldetail.MallDetailActivity;
import com.dranetra.custom.tab1.Tab1XianshiGridViewAdapter;
import com.dranetra.custom.tab1.explosion2.Explosion2Activity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class RecommendAdapter1 extends BaseAdapter{
	Tab1XianshiGridViewAdapter adap ;
	private ImageLoadingListener animateFirstListener = new FadeInImageListener();
	/**
	 * Typed as Explosion2Activity rather than Context because getView calls its query method.
	 */
	private Explosion2Activity context;
	private LayoutInflater inflater;
	private Tab3Bean list ;
	List<Tab3Bean> listdata ;

	static Explosion2Activity activityOf(RecommendAdapter1 adapter) {
		return adapter.context;
	}
	
	public RecommendAdapter1(Explosion2Activity context,List<Tab3Bean> list){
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_recommend_gridview, parent, false);
			mViewHolder.image = (ImageView) convertView.findViewById(R.id.item_mallshow_img);
			mViewHolder.price = (TextView) convertView.findViewById(R.id.item_mallshow_price);
			mViewHolder.visitCount = (TextView) convertView.findViewById(R.id.item_mallshow_vistCount);
			mViewHolder.content = (TextView) convertView.findViewById(R.id.item_mallshow_content);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		// The item is read before the paging check, so the current cell is bound even when a query
		// starts.
		list = listdata.get(position);
		// 接近列表末尾时加载更多
		if(position == listdata.size()-10){
			// This fires when the bound position is exactly ten before the end. With 30 items it
			// fires while binding position 20, and again each time position 20 is rebound. Lists
			// of fewer than ten items never reach it. Once the list grows, the trigger index moves
			// with it.
			context.query();
		}
		// 设置图片
		if (!list.getImg().equals(mViewHolder.image.getTag())) {
			// The load is skipped when the ImageView's tag already equals the item's URL, so
			// recycled cells keep their image. getImg() must be non-null.
			ImageLoader.getInstance().displayImage(list.getImg(), mViewHolder.image, KubuApplication.getInstance().getOptions(), animateFirstListener);
			mViewHolder.image.setTag(list.getImg());
		}
		mViewHolder.price.setText("￥"+list.getPrice());
		// 加粗显示价格
		mViewHolder.price.getPaint().setFakeBoldText(true);
		// Only the price and the name are set; the visitCount view found above keeps its layout
		// content.
		mViewHolder.content.setText(list.getName());
		convertView.setOnClickListener(new View.OnClickListener(){
			// 点击处理为 native 方法，由 fixHelper 加载
			static {
				fixHelper.fixfunc(new int[]{2094, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				// The pid is looked up at click time, using the position captured when the
				// listener was built.
				context.startActivity(new Intent(context, MallDetailActivity.class)
						.putExtra(MallDetailActivity.PID_MALL_DETAIL, listdata.get(position).getPid()));
			}
		});
		return convertView;
	}



	/**
	 * Holds the four child views of one cell, found once per inflated view.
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
