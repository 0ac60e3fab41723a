/*
 * Adapter that shows one thumbnail per color entry, loading each image by URL through the shared
 * image loader. getView paints a bordered background on the row matching the stored selection and
 * a plain one elsewhere, then attaches a click listener. That listener reaches the dialog through
 * dialogOf, updates the selection via setSeclection and redraws through the self-reference held in
 * adapter.
 */
package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.FadeInImageListener;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.ProductBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class MallDetailColorImageAdapter extends BaseAdapter {

	List<ProductBean.Color_Imgs> listdata;
	private LayoutInflater inflater;
	private Context context;
	MallDetailColorImageAdapter adapter;
	private ImageLoadingListener animateFirstListener = new FadeInImageListener();
	private ProductBean.Color_Imgs list;
	/**
	 * Selected position; -1 matches no row, so nothing is bordered until a tap.
	 */
	private int clickTemp = -1;
	public boolean IS_COLOR = false;
	private MallParameterDialog dialog;

	// hands this class's method ids to the hot-fix helper
	static {
		fixHelper.fixfunc(new int[]{4538, 4539, 4540, 4541, 4542});
		// never runs; only keeps a reference to Exists0
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	static MallParameterDialog dialogOf(MallDetailColorImageAdapter adapter) {
		return adapter.dialog;
	}

	static Context contextOf(MallDetailColorImageAdapter adapter) {
		return adapter.context;
	}

	public MallDetailColorImageAdapter(Context context,
			List<ProductBean.Color_Imgs> listdata,MallParameterDialog dialog) {
		this.context = context;
		this.listdata = listdata;
		// Self-reference so the click listener can call notifyDataSetChanged through
		// adapter.adapter.
		this.adapter = this;
		inflater = LayoutInflater.from(context);
		this.dialog = dialog;
	}

	@Override
	public int getCount() {
		return listdata.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the color entry; the click listener reads listdata itself.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageHolder holder;
		// A null convertView means a fresh row: it is inflated and its ImageView is cached in a
		// holder stored as the tag, so recycled rows skip findViewById.
		if (convertView == null) {
			holder = new ImageHolder();
			convertView = inflater.inflate(
					R.layout.item_malldetail_color_imgs, parent, false);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.item_malldetail_colorimg);
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}

		if (position == clickTemp) {
			holder.imageView.setBackgroundResource(R.drawable.simple_border);// 有边框的背景色
		} else {
			holder.imageView.setBackgroundResource(R.drawable.simple_border_white);
		}

		if (listdata != null && listdata.size() > 0) {
			// list is overwritten on every bind, so it holds the last row drawn, not the selected
			// one.
			list = listdata.get(position);
			holder.imageView.setTag(listdata.get(position).getUrl());
			ImageLoader.getInstance().displayImage(listdata.get(position).getUrl(),
					holder.imageView, KubuApplication.getInstance()
							.getOptions(), animateFirstListener);
			// A new listener is set on every bind, replacing the one from the row's previous
			// position when the view is recycled.
			holder.imageView.setOnClickListener(new MallDetailColorImageAdapter$1(this, position, holder));
		}
		return convertView;
	}

	static class ImageHolder {
		private ImageView imageView;

		private ImageHolder() {
			// never runs; only keeps a reference to Exists0
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		static ImageView imageViewOf(ImageHolder holder) {
			return holder.imageView;
		}

		static ImageView setImageView(ImageHolder holder, ImageView imageView) {
			holder.imageView = imageView;
			return imageView;
		}
	}

	/**
	 * Only stores the position; the caller must redraw, as the click listener does with
	 * notifyDataSetChanged.
	 */
	public void setSeclection(int position) {
		clickTemp = position;
	}

}
