package com.dranetra.custom.view.photo.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.mivefen.dranetra.R;
import com.dranetra.custom.view.photo.adapter.AlbumGridViewAdapter;
import com.dranetra.custom.view.photo.util.BitmapSampler;
import com.dranetra.custom.view.photo.util.ImageBucket;
import com.dranetra.custom.view.photo.util.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 相册：从手机图片里选最多 BitmapSampler.maxSelection 张。选中的图片留在
 * BitmapSampler.selectedDataList 里交给打开它的页面；取消则恢复进来时的选择。
 * Extra "position" names the caller.
 */
public class AlbumActivity extends Activity implements View.OnClickListener {

	private AlbumGridViewAdapter adapter;
	private final List<ImageBucket> buckets = new ArrayList<ImageBucket>();
	private ArrayList<ImageItem> selectedBefore;
	private TextView mTxtFolder;
	private TextView mTxtOk;
	private String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_album);
		from = getIntent().getStringExtra("position");
		selectedBefore = new ArrayList<ImageItem>(BitmapSampler.selectedDataList);
		loadImages();

		mTxtFolder = (TextView) findViewById(R.id.album_folder);
		mTxtOk = (TextView) findViewById(R.id.album_ok);
		mTxtFolder.setText(buckets.get(0).bucketName);
		mTxtFolder.setOnClickListener(this);
		mTxtOk.setOnClickListener(this);
		findViewById(R.id.album_back).setOnClickListener(this);
		showCount();

		adapter = new AlbumGridViewAdapter(this, BitmapSampler.dataList,
				BitmapSampler.selectedDataList, from);
		adapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(ToggleButton view, int position, boolean isChecked, Button chooseBt) {
				ImageItem item = BitmapSampler.dataList.get(position);
				int index = indexOfPath(item.imagePath);
				if (!isChecked) {
					if (index >= 0) {
						BitmapSampler.selectedDataList.remove(index);
					}
					chooseBt.setVisibility(View.GONE);
				} else if (index >= 0) {
					chooseBt.setVisibility(View.VISIBLE);
				} else if (BitmapSampler.selectedDataList.size() >= BitmapSampler.maxSelection) {
					view.setChecked(false);
					Toast.makeText(AlbumActivity.this,
							getString(R.string.album_max, BitmapSampler.maxSelection), Toast.LENGTH_SHORT).show();
				} else {
					BitmapSampler.selectedDataList.add(item);
					chooseBt.setVisibility(View.VISIBLE);
				}
				showCount();
			}
		});
		((GridView) findViewById(R.id.album_grid)).setAdapter(adapter);
	}

	/**
	 * All pictures of the phone, newest first, into BitmapSampler.dataList, and one bucket per
	 * folder after a first bucket of them all.
	 */
	private void loadImages() {
		ImageBucket all = new ImageBucket();
		all.bucketName = getString(R.string.album_all);
		all.imageList = new ArrayList<ImageItem>();
		buckets.add(all);
		LinkedHashMap<String, ImageBucket> folders = new LinkedHashMap<String, ImageBucket>();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		while (cursor != null && cursor.moveToNext()) {
			ImageItem item = new ImageItem();
			item.imagePath = cursor.getString(0);
			ImageBucket folder = folders.get(cursor.getString(1));
			if (folder == null) {
				folder = new ImageBucket();
				folder.bucketName = cursor.getString(1);
				folder.imageList = new ArrayList<ImageItem>();
				folders.put(folder.bucketName, folder);
			}
			folder.imageList.add(item);
			folder.count++;
			all.imageList.add(item);
			all.count++;
		}
		if (cursor != null) {
			cursor.close();
		}
		buckets.addAll(folders.values());
		BitmapSampler.dataList.clear();
		BitmapSampler.dataList.addAll(all.imageList);
	}

	private void showCount() {
		mTxtOk.setText(getString(R.string.album_ok, BitmapSampler.selectedDataList.size(),
				BitmapSampler.maxSelection));
	}

	private int indexOfPath(String path) {
		for (int i = 0; i < BitmapSampler.selectedDataList.size(); i++) {
			if (TextUtils.equals(BitmapSampler.selectedDataList.get(i).imagePath, path)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.album_ok:
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.album_back:
			onBackPressed();
			break;
		case R.id.album_folder:
			ImageFileDialog dialog = new ImageFileDialog(this, from, buckets);
			dialog.setYesOnclickListener(new ImageFileDialog.onYesOnclickListener() {
				@Override
				public void onYesCFlick(int position, String dirName) {
					BitmapSampler.dataList.clear();
					BitmapSampler.dataList.addAll(buckets.get(position).imageList);
					mTxtFolder.setText(dirName);
					adapter.notifyDataSetChanged();
				}
			});
			dialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		BitmapSampler.selectedDataList.clear();
		BitmapSampler.selectedDataList.addAll(selectedBefore);
		super.onBackPressed();
	}
}
