/*
 * Lists image folders inside an ImageFileDialog, one row per ImageBucket showing its name, count
 * and a cover thumbnail. getView fills rows through a FolderViewHolder kept in the view tag. It
 * loads the cover from the first image through the BitmapCache, whose callback only applies a
 * bitmap while the image view's tag still matches. Tapping a row reports its position and bucket
 * name to the dialog's onYesOnclickListener and then dismisses the dialog.
 */
package com.dranetra.custom.view.photo.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.view.photo.activity.BitmapCache;
import com.dranetra.custom.view.photo.activity.ImageFileDialog;
import com.dranetra.custom.view.photo.util.ImageBucket;
import com.dranetra.custom.view.photo.util.ImageItem;

import java.util.List;

/**
 * 显示相片各个文件夹的适配器，配合{@link ImageFileDialog}使用
 * 
 */
public class FolderAdapter extends BaseAdapter {
	final String TAG = getClass().getSimpleName();

	private Activity mContext;
	private List<ImageBucket> listBucket;
	private DisplayMetrics dm;
	BitmapCache cache;
	String from = null;
	private ImageFileDialog dialog;
	private ImageFileDialog.onYesOnclickListener yesOnclickListener;

	// 注册由热修复库提供的本地实现
	static {
		fixHelper.fixfunc(new int[] { 1393, 1394, 1395, 1396, 1397, 1398 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * The placeholder comes from the activity's resources before init stores the activity; the
	 * cache and this.from both receive the same from string.
	 */
	public FolderAdapter(Activity c, String from, ImageFileDialog dialog,
			List<ImageBucket> listBucket,
			ImageFileDialog.onYesOnclickListener yesOnclickListener) {
		Bitmap bitmap = BitmapFactory.decodeResource(c.getResources(),
				R.drawable.plugin_camera_no_pictures);
		cache = new BitmapCache(from, bitmap);
		init(c);
		this.from = from;
		this.dialog = dialog;
		this.listBucket = listBucket;
		this.yesOnclickListener = yesOnclickListener;
	}

	/**
	 * Stores the activity and reads its default display metrics, which dipToPx needs; calling it
	 * again rebinds both.
	 */
	public void init(Activity c) {
		mContext = c;
		dm = new DisplayMetrics();
		c.getWindowManager().getDefaultDisplay().getMetrics(dm);
	}

	@Override
	public int getCount() {
		return listBucket.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the ImageBucket at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Held as a field but reassigned on every getView call, so it only points to the row currently
	 * being bound.
	 */
	FolderViewHolder holder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.plugin_camera_folder_item, parent, false);
			holder = new FolderViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.folder_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.folder_name);
			holder.countView = (TextView) convertView.findViewById(R.id.folder_count);
			convertView.setTag(holder);
		} else {
			holder = (FolderViewHolder) convertView.getTag();
		}
		ImageBucket bucket = listBucket.get(position);
		holder.nameView.setText(bucket.bucketName);
		// The number shown is bucket.count, which is stored apart from imageList and need not
		// equal its size.
		holder.countView.setText(String.valueOf(bucket.count));
		// 封面：文件夹里的第一张
		if (bucket.imageList != null && !bucket.imageList.isEmpty()) {
			ImageItem item = bucket.imageList.get(0);
			// Tagging with the path lets the callback ignore a cover that arrives after the row
			// has been reused.
			holder.imageView.setTag(item.imagePath);
			cache.a(holder.imageView, item.thumbnailPath, item.imagePath, callback);
		} else {
			// A null or empty image list shows the placeholder drawable instead of a cover.
			holder.imageView.setImageResource(R.drawable.plugin_camera_no_pictures);
		}
		// A new listener is created on each bind so that a recycled row reports its current
		// position.
		convertView.setOnClickListener(new PositionClickListener(position));
		return convertView;
	}

	private class PositionClickListener implements View.OnClickListener {
		private int position;

		static {
			fixHelper.fixfunc(new int[] { 5113, 1 });
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		public PositionClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			// The listener is optional, but the dialog is dismissed on every tap either way.
			if (yesOnclickListener != null) {
				yesOnclickListener.onYesCFlick(position, listBucket.get(position).bucketName);
			}
			dialog.dismiss();
		}

	}

	private class FolderViewHolder {
		public ImageView imageView;
		public TextView nameView;
		public TextView countView;

		private FolderViewHolder() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}

	/**
	 * 填入一个用于在必要时回调加载完成的Bitmap的接口
	 */
	BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
		static {
			fixHelper.fixfunc(new int[] { 3564, 1 });
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public void imageLoad(ImageView imageView, Bitmap bitmap,
				Object... params) {
			if (imageView != null && bitmap != null
					&& params[0].equals(imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}
	};

	public int dipToPx(int dip) {
		// Rounds to the nearest pixel: density 2.0 and 7 dip give 14 + 0.5, which truncates to 14
		// px.
		return (int) (dip * dm.density + 0.5f);
	}
}
