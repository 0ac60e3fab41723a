/*
 * Fills a product grid from a list of Tab3Bean. getView reuses or inflates a cell and caches its
 * child views in a ViewHolder. It then binds the image, a bold price, a struck-through market
 * price and the name. It also attaches a click listener that starts MallDetailActivity with the
 * item's pid. The adapter holds the caller's list reference rather than a copy, so later changes
 * to that list show up here.
 */
package com.dranetra.custom.normal;

import a.does.not.Exists0;

import android.content.Context;
import android.graphics.Paint;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class RecommendAdapter extends BaseAdapter{
	private ImageLoadingListener animateFirstListener = new FadeInImageListener();
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Scratch field that getView overwrites on every call; it only ever holds the item bound most
	 * recently.
	 */
	private Tab3Bean list ;
	private List<Tab3Bean> listdata ;

	/**
	 * Package-level accessors that let other classes in this package read the adapter's private
	 * context and list.
	 */
	static Context contextOf(RecommendAdapter adapter) {
		return adapter.context;
	}

	static List listOf(RecommendAdapter adapter) {
		return adapter.listdata;
	}
	
	public RecommendAdapter(Context context,List<Tab3Bean> list){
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
		// The position serves as the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder mViewHolder;
		// A null convertView means the grid has no cell to recycle; otherwise the holder stored in
		// the view's tag is reused, so findViewById runs only once per inflated cell.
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
		list = listdata.get(position);
		// 设置图片
		if (!list.getImg().equals(mViewHolder.image.getTag())) {
			// This runs only when the ImageView's tag differs from the item's URL, so a recycled
			// cell that already shows this image is not reloaded. getImg() must be non-null,
			// because equals is called on it.
			ImageLoader.getInstance().displayImage(list.getImg(), mViewHolder.image, KubuApplication.getInstance().getOptions(), animateFirstListener);
			// Storing the URL as the tag is what lets the check above skip the next bind of the
			// same image.
			mViewHolder.image.setTag(list.getImg());
		}

		mViewHolder.price.setText("￥"+list.getPrice());
		// 加粗显示价格
		mViewHolder.price.getPaint().setFakeBoldText(true);
		// The paint's setFlags call below adds strike-through and keeps the paint's other
		// flags.
		mViewHolder.visitCount.setText("￥" + list.getMarket_price());
		//加一条线来划掉原价
		mViewHolder.visitCount.getPaint().setFlags(mViewHolder.visitCount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		mViewHolder.content.setText(list.getName());
		// A new listener is made on each bind and captures the final position.
		convertView.setOnClickListener(new View.OnClickListener(){
			// 点击处理为 native 方法，由 fixHelper 加载
			static {
				fixHelper.fixfunc(new int[]{2032, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				// The pid is read from listdata when the click happens, so it comes from whatever
				// item sits at that index at that moment.
				context.startActivity(new Intent(context, MallDetailActivity.class)
						.putExtra(MallDetailActivity.PID_MALL_DETAIL, listdata.get(position).getPid()));
			}
		});
		return convertView;
	}
	/**
	 * Holds the four child views of one cell. visitCount shows the market price, not a visit
	 * count.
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
