/*
 * Full-screen pager of zoomable images whose URL list and start index come from intent extras.
 * onCreate builds one PhotoView per URL, gives them to MyPageAdapter, and the page listener keeps
 * the selected index in position. The download button posts that index to ImageHandler, which
 * loads the image synchronously, saves it as a PNG in the purchase directory, asks the media
 * scanner to index it and shows a tip that opens the saved file. Tapping any image closes the
 * activity.
 */
package com.dranetra.custom.malldetail.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.StoragePaths;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.util.BitmapUtil;
import com.dranetra.custom.view.photo.zoom.PhotoView;
import com.dranetra.custom.view.photo.zoom.PhotoViewAttacher;
import com.dranetra.custom.view.photo.zoom.ViewPagerFixed;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * 图片查看大图的Activity
 */
public class ImageActivity extends BaseActivity{

	//pic传入intent
    public static final String INFO_LIST = "infoList";
    public static final String IMAGE_POSITION = "image_position";
    public static final String FROM = "from";
    public static final String PID = "pid";
    public static final String IS_DOWNLOAD = "isdownload";
    
    //图片请求来源
    public static final String FROM_MallShowActivity = "MallShowActivity";
    public static final String FROM_GridViewPicAdapter = "GridViewPicAdapter";
    public static final String FROM_DemandDetailActivity = "DemandDetailActivity";
    public static final String FROM_MallDetailActivity = "MallDetailActivity";
    
	/**
	 * URLs in page order; onCreate calls size() on the list taken from the intent, so the extra is
	 * required.
	 */
	ArrayList<String> infoList;
	private ViewPagerFixed viewPager;
	private int position = 0;
	private TextView pageText;
	private TextView tip;
	/**
	 * Name of the most recently saved file, read by the tip's click listener; it stays empty until
	 * a save succeeds.
	 */
	private String filename = "";
	/**
	 * Filled lazily by initListViews, one view per URL in the same order, so index i shows
	 * infoList entry i.
	 */
	private ArrayList<View> listViews = null;
	private ImageHandler ttsHandler = new ImageHandler(this);
	/**
	 * The what code of download messages; it is the handler's only case.
	 */
	private static final int PRODUCT_Collect_SUCCESS = 1;
	
	/**
	 * 生成静态windowHandler对象
	 * 解决内存泄漏问题
	 */
	static class ImageHandler extends Handler {
		SoftReference<ImageActivity> activityRef;

		ImageHandler(ImageActivity activity) {
			activityRef = new SoftReference<ImageActivity>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			final ImageActivity activity = activityRef.get();
			switch (msg.what) {
			case PRODUCT_Collect_SUCCESS:	
				try {
					// arg1 carries the page index that the download click read from position.
					int postion = msg.arg1;
					activity.listViews.get(postion).setDrawingCacheEnabled(true);
					// loadImageSync blocks the thread handling this message, which is the main
					// thread because the handler was built there, so the UI waits until the image
					// is loaded.
					Bitmap bm = ImageLoader.getInstance().loadImageSync(activity.infoList.get(postion));
					activity.listViews.get(postion).setDrawingCacheEnabled(false);
					if(bm != null){
						HashCodeFileNameGenerator fileNameGenerator = new HashCodeFileNameGenerator();
						// The name is the hash of the URL plus ".png", so saving the same image
						// again reuses the same file name.
						String fileName = fileNameGenerator.generate(activity.infoList.get(postion)) + ".png";
						BitmapUtil.saveBitmap(StoragePaths.PURCHASE_DIR, fileName, bm, true);
						activity.tip.setText("--点击打开文件--");
						activity.tip.setVisibility(View.VISIBLE);
						activity.Toast("保存成功");
						activity.filename = fileName;
						//保存到图片到相册
						Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
						localIntent.setData(Uri.fromFile(new File(StoragePaths.PURCHASE_DIR, fileName)));
						activity.sendBroadcast(localIntent);
					}else{
						activity.Toast("保存失败");
					}
				} catch (Exception e) {
					activity.Toast("保存失败");
				}
				break;
			}
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image1);
		//强制全屏
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// 默认值
		// Kept in the field, which the save button reads until another page is selected.
		position = getIntent().getIntExtra(IMAGE_POSITION, 0);
		infoList = new ArrayList<>();
		infoList = getIntent().getStringArrayListExtra(INFO_LIST);

		// 页面指示器
		pageText = (TextView) findViewById(R.id.page_text);
		// The indicator is one-based: position 0 of 5 images shows "1/5".
		pageText.setText((position+1) + "/" + infoList.size());
		for (int i = 0; i < infoList.size(); i++) {
			initListViews(infoList.get(i));
		}
		
		tip = (TextView)findViewById(R.id.img_text);
		tip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the file from the most recent save; the tip becomes visible only after a
				// save succeeds.
				File filePath = new File(StoragePaths.PURCHASE_DIR, filename);
				//浏览图片
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.fromFile(filePath), "image/*");
				startActivity(intent);
			}
		});

		viewPager = (ViewPagerFixed) findViewById(R.id.view_pager);
		// With an empty infoList, listViews stays null and the adapter reports 0 pages.
		MyPageAdapter la = new MyPageAdapter(listViews);
		viewPager.setAdapter(la);
		viewPager.setCurrentItem(position);
		viewPager.addOnPageChangeListener(pageChangeListener);
		
		findViewById(R.id.download_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = ttsHandler.obtainMessage();
				msg.what = PRODUCT_Collect_SUCCESS;
				msg.arg1 = ImageActivity.this.position;
				ttsHandler.sendMessage(msg);
			}
		});
		// The button is visible by default; only an explicit false extra hides it.
		if (!getIntent().getBooleanExtra(IS_DOWNLOAD, true)) {
			findViewById(R.id.download_img).setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pending save messages are removed so none runs after the activity is destroyed.
		ttsHandler.removeCallbacksAndMessages(null);
	}
	
	/**
	 * Appends a black-backed PhotoView for one URL; ImageLoader fills it asynchronously.
	 */
	private void initListViews(String bean) {
		if (listViews == null) {
			listViews = new ArrayList<View>();
		}

		PhotoView img = new PhotoView(this);
		img.setBackgroundColor(0xff000000);
		ImageLoader.getInstance().displayImage(bean, img);
		img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		img.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				finish();
			}
		});

		listViews.add(img);
	}

	/**
	 * 页面切换监听器
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int index) {
			pageText.setText((index + 1) + "/" + infoList.size());
			position = index;
			// The tip is hidden on a page change because filename still names the image saved from
			// the earlier page.
			if(tip.getVisibility() == View.VISIBLE){
				tip.setVisibility(View.GONE);
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	class MyPageAdapter extends PagerAdapter {

		private ArrayList<View> listViews;

		/**
		 * Cached when the list is set, so items added to the list afterwards are not seen by
		 * getCount.
		 */
		private int size;

		public MyPageAdapter(ArrayList<View> listViews) {
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		public void setListViews(ArrayList<View> listViews) {
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		@Override
		public int getCount() {
			return size;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged,
			// so all pages are recreated.
			return POSITION_NONE;
		}

		/**
		 * The view at arg1 modulo size is removed; for positions below the count the modulo leaves
		 * the index unchanged.
		 */
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPagerFixed) arg0).removeView(listViews.get(arg1 % size));
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			// The view is added at index 0 of the pager; a failure while adding is ignored and the
			// same view is still returned as the page key.
			try {
				((ViewPagerFixed) arg0).addView(listViews.get(arg1 % size), 0);
			} catch (Exception e) {
			}
			return listViews.get(arg1 % size);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's key is its view, so matching is by identity.
			return arg0 == arg1;
		}
	}
}
