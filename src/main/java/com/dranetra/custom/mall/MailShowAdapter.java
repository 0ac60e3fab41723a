/*
 * Backs a grid of products. Each cell shows a product's image, name, price per unit and a unit
 * label, and clicking a cell opens the detail screen with that product's id. Cells are recycled
 * through an ItemViewHolder stored in the view's tag, and the image view's own tag keeps the last
 * loaded URL. The list passed in by the activity is read on every call, and binding the cell ten
 * from the end calls the activity's queryData.
 */
package com.dranetra.custom.mall;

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
import com.dranetra.custom.bean.ProductBean;
import com.dranetra.custom.malldetail.MallDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class MailShowAdapter extends BaseAdapter{

	/**
	 * One listener instance is reused for every image load made by this adapter.
	 */
	private ImageLoadingListener animateFirstListener = new FadeInImageListener();
	
	private LayoutInflater inflater; 
	private MallShowActivity context;
	private List<ProductBean> listdata;
	/**
	 * Holds the product of the most recent getView call; each bind overwrites it, so it only has
	 * meaning inside getView.
	 */
	private ProductBean list;
	public MailShowAdapter(MallShowActivity context,List<ProductBean> listdata){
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
		// The position doubles as the id, so ids follow list order rather than the product.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		// A null convertView means no recycled cell is available, so one is inflated and its views
		// are cached in a holder; otherwise the cached holder is reused.
		if(convertView == null){
			holder = new ItemViewHolder();
			convertView = inflater.inflate(R.layout.item_mallshow_gridview, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.item_mallshow_img);
			holder.content = (TextView) convertView.findViewById(R.id.item_mallshow_content);
			holder.price = (TextView) convertView.findViewById(R.id.item_mallshow_price);
			holder.visitCount = (TextView) convertView.findViewById(R.id.item_mallshow_vistCount);
			convertView.setTag(holder);
		}else{
			holder = (ItemViewHolder) convertView.getTag();
		}
		// Fires when the cell ten from the end is bound: with 30 items, position 20 calls
		// queryData. Lists shorter than 10 items never match, and rebinding that position calls it
		// again.
		if(position == listdata.size()-10){
			context.queryData();
		}
		list = listdata.get(position);
		// The image view's tag holds the last URL set on it, so a recycled cell already showing
		// the same URL skips a new load.
		if(!list.getImages().equals(holder.image.getTag())){
			ImageLoader.getInstance().displayImage(list.getImages(), holder.image,KubuApplication.getInstance().getOptions(),animateFirstListener);
			holder.image.setTag(list.getImages());
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			static {
				// Binds the native onClick implementation
				fixHelper.fixfunc(new int[]{1232, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			@Override
            public void onClick(View v) {
				// The item is read at click time through the captured position, not from the list
				// field, which later binds overwrite.
				context.startActivity(new Intent(context, MallDetailActivity.class)
						.putExtra(MallDetailActivity.PID_MALL_DETAIL, listdata.get(position).getProduct_id()));
			}
        });
		String price = list.getPrice();
		String unit = listdata.get(position).getUnit();
		// Units other than Y, M and KG clear the text here.
		if(unit.equals("Y")){
			holder.visitCount.setText("足码");
		}else if(unit.equals("M")){
			holder.visitCount.setText("足米");
		}else if(unit.equals("KG")){
			holder.visitCount.setText("足称");
		}else{
			holder.visitCount.setText("");
		}
		// With price 12.5 and unit M, the text is ￥ 12.5/M.
		holder.price.setText("￥ "+price+"/"+unit);
		String name = list.getName();
		holder.content.setText(name);
		return convertView;
	}
	
	/**
	 * Caches the cell's child views so findViewById runs only when a cell is inflated.
	 */
	class ItemViewHolder{
		private ImageView image;
	    private  TextView content;
	    private  TextView visitCount;
	    private  TextView price;

		ItemViewHolder(){
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}

}
