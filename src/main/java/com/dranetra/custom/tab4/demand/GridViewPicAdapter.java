/*
 * Grid adapter over a list of picture URLs: each cell shows one picture loaded through
 * ImageLoader, and a tap opens all of them in ImageActivity at the tapped index. Cells are
 * recycled through an ImageHolder kept in the view's tag. The URL last loaded sits in the
 * ImageView's own tag, so the same picture is not loaded twice. The constructor keeps the caller's
 * list itself.
 */
package com.dranetra.custom.tab4.demand;

import a.does.not.Exists0;

import android.content.Context;
import android.content.Intent;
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
import com.dranetra.custom.malldetail.image.ImageActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class GridViewPicAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The caller's list; it is read again at click time to build the viewer's list.
	 */
	private List<String> listdata;
	private LayoutInflater inflater;
	// 定义图片加载对象
	private ImageLoadingListener animateFirstListener = new FadeInImageListener();

	public GridViewPicAdapter(Context context, List<String> listdata) {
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

	class ImageHolder {
		private ImageView imageView;

		ImageHolder() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}

	/**
	 * Holds the URL of the cell bound most recently and is overwritten on every getView; the click
	 * handler does not use it.
	 */
	private String list;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ImageHolder holder;
		// A new cell inflates item_only_img and stores its holder in the tag; a recycled cell
		// takes its holder back from the tag.
		if (convertView == null) {
			holder = new ImageHolder();
			convertView = inflater.inflate(R.layout.item_only_img, parent, false);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.item_only_img);
			convertView.setTag(holder);

		} else {
			holder = (ImageHolder) convertView.getTag();
		}
		list = listdata.get(position);
		// The ImageView's tag holds the URL it last loaded. A recycled cell that already shows
		// this URL is left alone; a different URL is loaded and becomes the new tag.
		if (list.equals(holder.imageView.getTag())) {
		} else {
			ImageLoader.getInstance().displayImage(list, holder.imageView,
					KubuApplication.getInstance().getOptions(),
					animateFirstListener);
			holder.imageView.setTag(list);
		}

		// A new listener is set on every bind, so a recycled cell opens at the position it now
		// shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{1191, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists0.class.toString();
				}
			}

			/**
			 * Opens every picture of the grid in the viewer, at the one clicked.
			 */
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ImageActivity.class);
				// Copied into a new ArrayList because putStringArrayListExtra takes an ArrayList,
				// while listdata is only a List.
				intent.putStringArrayListExtra(ImageActivity.INFO_LIST, new ArrayList<String>(listdata));
				intent.putExtra(ImageActivity.IMAGE_POSITION, position);
				intent.putExtra(ImageActivity.FROM, ImageActivity.FROM_GridViewPicAdapter);
				intent.putExtra(ImageActivity.PID, "" + System.currentTimeMillis());
				intent.putExtra(ImageActivity.IS_DOWNLOAD, true);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

}
