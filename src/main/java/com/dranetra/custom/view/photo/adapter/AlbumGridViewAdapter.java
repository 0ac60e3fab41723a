/*
 * Binds a list of ImageItem entries to grid cells, each showing a thumbnail, a ToggleButton and a
 * choose Button. getView reuses cells through a ViewHolder kept in the view tag. It tags the image
 * view with the item's path and passes it to the BitmapCache along with the callback, which only
 * applies a bitmap whose first extra param still matches that tag. Selection is only read here, by
 * comparing paths against selectedDataList, and toggle clicks go with their row position to the
 * listener set through setOnItemClickListener. The Context passed in must be an Activity, because
 * the constructor casts it to read display metrics.
 */
package com.dranetra.custom.view.photo.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.view.photo.activity.BitmapCache;
import com.dranetra.custom.view.photo.util.ImageItem;

import java.util.ArrayList;

/**
 * 这个是显示一个文件夹里面的所有照片时的GridView适配器
 * 
 */
public class AlbumGridViewAdapter extends BaseAdapter {
	final String TAG = getClass().getSimpleName();

	private Context mContext;
	private ArrayList<ImageItem> dataList;
	/**
	 * Both lists are kept by reference, so changes the caller makes to them show up on the next
	 * getView; selectedDataList decides which cells appear checked.
	 */
	private ArrayList<ImageItem> selectedDataList;
	private DisplayMetrics dm;
	BitmapCache cache;

	public AlbumGridViewAdapter(Context c, ArrayList<ImageItem> dataList,
			ArrayList<ImageItem> selectedDataList, String from) {
		mContext = c;
		Bitmap bitmap = BitmapFactory.decodeResource(c.getResources(),
				R.drawable.plugin_camera_no_pictures);
		// The placeholder decoded here goes to the cache together with the from string; getView
		// also shows the same drawable directly for placeholder rows.
		cache = new BitmapCache(from, bitmap);

		this.dataList = dataList;
		this.selectedDataList = selectedDataList;
		dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
	}

	public int getCount() {
		return dataList.size();
	}

	public Object getItem(int position) {
		return dataList.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.plugin_camera_select_imageview, parent, false);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.image_view);
			holder.toggleButton = (ToggleButton) convertView
					.findViewById(R.id.toggle_button);
			holder.chooseButton = (Button) convertView
					.findViewById(R.id.choosedbt);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String path;
		// A null list or a position past its end falls back to the camera_default marker, and any
		// real path that contains camera_default also shows the placeholder.
		if (dataList != null && dataList.size() > position)
			path = dataList.get(position).imagePath;
		else
			path = "camera_default";

		if (path.contains("camera_default")) {
			holder.imageView.setImageResource(R.drawable.plugin_camera_no_pictures);

		} else {
			ImageItem item = dataList.get(position);
			// Setting the tag before the cache call lets the callback drop a bitmap that arrives
			// after this view has been recycled for another row.
			holder.imageView.setTag(item.imagePath);
			cache.a(holder.imageView, item.thumbnailPath,
					item.imagePath, callback);
		}
		// Positions go into the button tags because one listener class serves every cell and reads
		// the row from the tag when clicked.
		holder.toggleButton.setTag(position);
		holder.chooseButton.setTag(position);
		holder.toggleButton.setOnClickListener(new ChooseButtonClickListener(
				holder.chooseButton));

		// Checked state and choose-button visibility are reset on every bind, otherwise a recycled
		// view would keep the previous row's state.
		if (isSelected(dataList.get(position).imagePath)) {
			holder.toggleButton.setChecked(true);
			holder.chooseButton.setVisibility(View.VISIBLE);
		} else {
			holder.toggleButton.setChecked(false);
			holder.chooseButton.setVisibility(View.GONE);
		}
		return convertView;
	}

	private boolean isSelected(String path) {
		// Linear scan that matches by imagePath, not by object identity; TextUtils.equals treats
		// two null paths as equal.
		for (ImageItem item : selectedDataList) {
			if (TextUtils.equals(item.imagePath, path)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A single callback instance serves all cells, and it does nothing when the view or the bitmap
	 * is null.
	 */
	BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
		// 注册由热修复库提供的本地实现
		static {
			fixHelper.fixfunc(new int[] { 2427, 1 });
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public void imageLoad(ImageView imageView, Bitmap bitmap,
				Object... params) {
			// The view may have been reused for another picture meanwhile: its tag tells.
			if (imageView != null && bitmap != null
					&& params[0].equals(imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}

	};

	private class ViewHolder {
		public ImageView imageView;
		public ToggleButton toggleButton;
		public Button chooseButton;

		private ViewHolder() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}

	/**
	 * ToggleButton或者Button的点击回掉接口
	 */
	public static interface OnItemClickListener {
		public void onItemClick(ToggleButton view, int position,
				boolean isChecked, Button chooseBt);
	}

	/**
	 * Stays null until setOnItemClickListener is called, and toggle clicks are ignored while it is
	 * null.
	 */
	private OnItemClickListener mOnItemClickListener;

	public void setOnItemClickListener(
			OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	/**
	 * 为每个ToggleButton绑定监听器
	 * 
	 */
	private class ChooseButtonClickListener implements View.OnClickListener {
		Button button;

		// 注册由热修复库提供的本地实现
		static {
			fixHelper.fixfunc(new int[] { 1584, 1 });
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		public ChooseButtonClickListener(Button v) {
			button = v;
		}

		@Override
		public void onClick(View v) {
			if (v instanceof ToggleButton) {
				ToggleButton toggleButton = (ToggleButton) v;
				// By the time onClick runs the ToggleButton has already flipped, so isChecked()
				// hands over the new state.
				int position = (Integer) toggleButton.getTag();
				if (dataList != null && mOnItemClickListener != null
						&& position < dataList.size()) {
					// The row's choose button goes with the call so the listener can show or hide
					// it.
					mOnItemClickListener.onItemClick(toggleButton, position,
							toggleButton.isChecked(), button);
				}
			}
		}
	}

	public int dipToPx(int dip) {
		// Adds 0.5 before truncating so the result rounds: with density 1.5, 15 dip gives 22.5 +
		// 0.5 = 23 px.
		return (int) (dip * dm.density + 0.5f);
	}
}
