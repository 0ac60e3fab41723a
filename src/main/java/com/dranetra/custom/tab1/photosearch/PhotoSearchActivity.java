/*
 * Runs search by image. A camera photo or album pick is cropped to a 300 by 300 square through
 * startImageAction with CLIP_PHOTO, then saved as clip.jpg and uploaded with Bmob. The returned
 * file URL opens MallShowActivity. Album picks arrive through the static
 * BitmapSampler.selectedDataList rather than the result intent. The camera path reads photoUri,
 * kept from takePhoto, when its result returns.
 */
package com.dranetra.custom.tab1.photosearch;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UploadFileListener;

import com.mivefen.dranetra.R;
import com.dranetra.custom.StoragePaths;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.mall.MallShowActivity;
import com.dranetra.custom.util.BitmapUtil;
import com.dranetra.custom.view.photo.activity.AlbumActivity;
import com.dranetra.custom.view.photo.util.BitmapSampler;
import com.dranetra.custom.view.photo.util.FileUtil;

import java.io.File;

/**
 * 以图搜图
 */
public class PhotoSearchActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 拍照选择
	 */
	public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
	/**
	 * 从相册中选择
	 */
	public static final int SELECT_PIC_BY_PICK_PHOTO = 2;
	/**
	 * 裁剪图片
	 */
	public static final int CLIP_PHOTO = 3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab1_photosearch);
		// The static BitmapSampler fields are set to one before either picker opens;
		// onActivityResult resets pendingCount to the same value after each album pick.
		BitmapSampler.maxSelection=1;
		BitmapSampler.pendingCount = 1;
		initView();
	}

	private void initView(){
		((ImageView) findViewById(R.id.tab1_photosearch_paizhao)).setOnClickListener(this);
		((ImageView) findViewById(R.id.tab1_photosearch_xiangce)).setOnClickListener(this);
		InitActionBar("以图搜图");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab1_photosearch_paizhao:
			takePhoto();
			break;
		case R.id.tab1_photosearch_xiangce:
			pickPhoto();
			break;
		default:
			break;
		}
	}
	private Uri photoUri;
	private void takePhoto() {
		// Without mounted external storage the camera is never launched and only a toast is shown.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 判断是否有SD卡
			String filePath = StoragePaths.TAKE_PHOTO_DIR
					+ String.valueOf(System.currentTimeMillis()) + ".jpg";
			try {
				FileUtil.createFile(filePath);// 新建一个空文件
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 打开相机的Intent
			ContentValues contentValues = new ContentValues(2);
			contentValues.put("mime_type", "image/jpeg");
			// A new MediaStore entry gives a content URI for the camera to write the photo into;
			// MediaStore picks its file itself, as it takes no _data on insert.
			photoUri = this.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri); // 将拍取的照片保存到指定URI
			// The camera result returns under SELECT_PIC_BY_TACK_PHOTO, and the image is read from
			// photoUri rather than from the returned intent.
			startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
		} else
			Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * 从相册中获取
	 */
	private void pickPhoto() {
		Intent innerIntent = new Intent(this, AlbumActivity.class);
		innerIntent.putExtra("position", "PhotoSearchActivity");
		startActivityForResult(innerIntent, SELECT_PIC_BY_PICK_PHOTO);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The album pick is checked apart from resultCode. Any selection in the static list starts
		// a crop of its first image, then the shared list, index and pending count are reset for
		// the next pick. An empty list does nothing.
		if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {
			if (BitmapSampler.selectedDataList.size() != 0) {
				startImageAction(
						Uri.fromFile(new File(BitmapSampler.selectedDataList
								.get(0).getImagePath())), 300, 300,
						CLIP_PHOTO, true);
				BitmapSampler.selectedDataList.clear();
				BitmapSampler.currentIndex = 0;
				BitmapSampler.pendingCount = 1;
			}
		}
		if (resultCode == RESULT_OK) {
			// SELECT_PIC_BY_PICK_PHOTO has no case here because the block above already handled
			// it.
			switch (requestCode) {
			case SELECT_PIC_BY_TACK_PHOTO:
				startImageAction(photoUri, 300, 300, CLIP_PHOTO, true);
				break;
			case CLIP_PHOTO:
				if (data == null) {
					Toast.makeText(this, "取消选择", Toast.LENGTH_SHORT).show();
					return;
				} else {
					saveCropAvator(data);
				}
				break;
			}
		}
	}
	

	/**
	 * 裁剪图片
	 *
	 * @param uri
	 *            原图路径
	 * @param outputX
	 *            输出宽度
	 * @param outputY
	 *            输出高度
	 * @param requestCode
	 * @param isCrop
	 *            是否裁剪图片
	 */
	public void startImageAction(Uri uri, int outputX, int outputY,
			int requestCode, boolean isCrop) {
		Intent intent = null;

		// Both actions get the same extras, asking for a 1:1 square scaled to outputX by outputY,
		// which is 300 by 300 from both callers.
		if (isCrop) {
			intent = new Intent("com.android.camera.action.CROP");
		} else {
			intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		}

		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, StoragePaths.IMG_DIR);
		// return-data makes the cropper hand back the bitmap in the data extra, which
		// saveCropAvator reads.
		intent.putExtra("return-data", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);

		startActivityForResult(intent, requestCode);
	}
	
	
	/**
	 * 裁剪后保存图片并上传
	 */
	public void saveCropAvator(Intent data) {
		// Every crop reuses the same clip.jpg path under IMG_DIR.
		String filePath = StoragePaths.IMG_DIR + "clip.jpg";
		try {
			FileUtil.createFile(filePath);// 新建一个空文件
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap bmap = extras.getParcelable("data");

			// With no extras or no bitmap, nothing is saved or uploaded and no dialog is shown.
			if (bmap != null) {
				BitmapUtil.saveBitmap(StoragePaths.IMG_DIR, "clip.jpg", bmap, true);
				// The bitmap is recycled once written, because the upload reads the file on disk,
				// not the bitmap.
				BitmapUtil.recycleBitmap(bmap);
				uploadAvatar(filePath);
			}
		}
	}
	

	/**
	 * 上传图片
	 */
	private void uploadAvatar(String headPicString) {
		// The progress dialog stays up until done runs, on success or failure.
		dialog.show();
		final BmobFile bmobFile = new BmobFile(new File(headPicString));
		bmobFile.uploadblock(new UploadFileListener() {

			@Override
			public void done(BmobException e) {
				dialog.dismiss();
				if (e == null) {
					// The URL exists only after a successful upload, so the mall search starts
					// from inside this callback.
					String url = bmobFile.getFileUrl();
					
					goMallShowActivity(url);
				} else {
					Toast("上传文件失败：" + e.getMessage());
				}

			}

			@Override
			public void onProgress(Integer value) {
			}
		});
	}
	
	/**
	 * 去搜索 展示页
	 * @param url 刚上传图片后的url
	 */
	private void goMallShowActivity(String url){
		Intent intent = new Intent(this, MallShowActivity.class);
		// The uploaded image URL travels under the title extra, with from set to img.
		intent.putExtra("title", url);
		intent.putExtra("from", "img");
		startActivity(intent);
	}
}
