/*
 * A pager over either the album's pictures or the chosen ones, picked by the FROM extra. onCreate
 * builds one zoomable PhotoView per image path in that list, so listViews and the shown list stay
 * index-aligned and page n shows item n. The page adapter reads listViews, and the "n/total"
 * counter follows page changes and deletes. Deleting removes the same index from both lists and
 * rebuilds the pages, and tapping a photo toggles full screen and slides the header out or back
 * in.
 */
package com.dranetra.custom.view.photo.activity;

import a.does.not.Exists0;
import a.does.not.Exists2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.view.NormalDialog;
import com.dranetra.custom.view.photo.util.BitmapSampler;
import com.dranetra.custom.view.photo.util.ImageItem;
import com.dranetra.custom.view.photo.zoom.PhotoView;
import com.dranetra.custom.view.photo.zoom.PhotoViewAttacher;
import com.dranetra.custom.view.photo.zoom.ViewPagerFixed;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 图库
 */
public class GalleryActivity extends BaseActivity{

	/**
	 * Kept so shownList can read FROM again when a delete is confirmed.
	 */
	private Intent intent;
	private ViewPagerFixed pager;
	private MyPageAdapter adapter;
	private int location = 0;
	/**
	 * Stays null when the shown list is empty, because pages are only created in initListViews.
	 */
	private ArrayList<View> listViews=null;
	private TextView back_bt;
	private Button del_bt;
	
	public static final String FROM = "from";
	/**
	 * FROM_GRIDVIEW equals the default 0, so a missing FROM extra shows the chosen pictures.
	 */
	public static final int FROM_GRIDVIEW = 0,
							FROM_CHOICE = 1;
	

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_gallery);

		// Must run first: it finds mTxtPosition, which the counter lines below write to.
		initView();
		initAction();
		
		intent = getIntent();
		pager = (ViewPagerFixed) findViewById(R.id.gallery01);
		pager.addOnPageChangeListener(pageChangeListener);
		// 加载各个字段的数据
		if(getIntent().getIntExtra(FROM, 0) == FROM_CHOICE){
			// Runs only when FROM is FROM_CHOICE; pages are built in list order.
			for (int i = 0; i < BitmapSampler.dataList.size(); i++) {
				initListViews(BitmapSampler.dataList.get(i).getImagePath());
			}
			// No adapter is set yet, so the current item is 0 and the counter starts at "1/N",
			// e.g. "1/5" for five images.
			mTxtPosition.setText(pager.getCurrentItem() + 1 + "/"
					+ BitmapSampler.dataList.size());
		}else{
			for (int i = 0; i < BitmapSampler.selectedDataList.size(); i++) {
				initListViews(BitmapSampler.selectedDataList.get(i).getImagePath());
			}
			mTxtPosition.setText(pager.getCurrentItem() + 1 + "/"
					+ BitmapSampler.selectedDataList.size());
		}
		// With an empty list, listViews is still null and the adapter reports zero pages.
		adapter = new MyPageAdapter(listViews);
		pager.setAdapter(adapter);
		
		// The "ID" extra picks the opening page; 0 is the first.
		int id = intent.getIntExtra("ID", 0);
		pager.setCurrentItem(id);
	}
	
	private void initAction() {
		// Slides the header down from one own-height above into place over 500 ms.
		mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(500);

		// Slides the header up by its own height over 500 ms.
		mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f);
		mHiddenAction.setDuration(500);
	}

	private void initView() {		
		back_bt = (TextView) findViewById(R.id.gallery_back);
		del_bt = (Button) findViewById(R.id.gallery_del);
		mViewHeadview = findViewById(R.id.headview);
		back_bt.setOnClickListener(new View.OnClickListener() {
			static {
				fixHelper.fixfunc(new int[]{211, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		del_bt.setOnClickListener(new ConfirmDeleteListener());
		mTxtPosition = (TextView) findViewById(R.id.position);
	}
	
	/******************delete Button************************/
	private class ConfirmDeleteListener implements View.OnClickListener {	
		@Override
		public void onClick(View v) {
			// No pages were built, so there is nothing to delete.
			if (listViews == null) {
				return;
			}
			// For the last remaining picture, confirming closes the gallery instead of leaving an
			// empty pager.
			if(listViews.size() == 1){
				NormalDialog dialog = new NormalDialog(GalleryActivity.this);
				dialog.setMessage(GalleryActivity.this.getString(R.string.delete_photo));
				dialog.setYesOnclickListener(new NormalDialog.onYesOnclickListener()	{
					static {
						fixHelper.fixfunc(new int[]{2546, 1});
						if (Build.VERSION.SDK_INT <= 0) {
							Exists0.class.toString();
						}
					}

					@Override
					public void onYesClick() {
						// The last picture goes, and with it the gallery.
						shownList().remove(pager.getCurrentItem());
						dialog.dismiss();
						finish();
					}
				});
				dialog.setNoOnclickListener(new NormalDialog.onNoOnclickListener(){
					static {
						fixHelper.fixfunc(new int[]{2331, 1});
						if (Build.VERSION.SDK_INT <= 0) {
							Exists0.class.toString();
						}
					}

					@Override
					public void onNoClick() {
						dialog.dismiss();
					}
				});
				dialog.show();
			}else{
				NormalDialog dialog_sec = new NormalDialog(GalleryActivity.this);
				dialog_sec.setMessage(GalleryActivity.this.getString(R.string.delete_photo));
				dialog_sec.setYesOnclickListener(new NormalDialog.onYesOnclickListener()	{
					static {
						fixHelper.fixfunc(new int[]{2362, 1});
						if (Build.VERSION.SDK_INT <= 0) {
							Exists0.class.toString();
						}
					}

					@Override
					public void onYesClick() {
						// The index is read once so both lists lose the same element and stay
						// aligned.
						int current = pager.getCurrentItem();
						shownList().remove(current);
						listViews.remove(current);
						// Refreshes the adapter's cached size; with getItemPosition returning
						// POSITION_NONE, the notify rebuilds every page.
						adapter.setListViews(listViews);
						adapter.notifyDataSetChanged();
						// The counter takes the new size, e.g. deleting one of 5 pages gives
						// ".../4".
						mTxtPosition.setText(pager.getCurrentItem() + 1 + "/" + listViews.size());
						dialog_sec.dismiss();
					}
				});
				dialog_sec.setNoOnclickListener(new NormalDialog.onNoOnclickListener(){
					static {
						fixHelper.fixfunc(new int[]{2377, 1});
						if (Build.VERSION.SDK_INT <= 0) {
							Exists0.class.toString();
						}
					}

					@Override
					public void onNoClick() {
						dialog_sec.dismiss();
					}
				});
				dialog_sec.show();
			}				
		}
	}
	
		
	/**
	 * The pictures shown: the album's when opened FROM_CHOICE, else the chosen ones.
	 */
	private ArrayList<ImageItem> shownList() {
		// Reads FROM from the launching intent, the same choice onCreate made.
		return intent.getIntExtra(FROM, 0) == FROM_CHOICE ? BitmapSampler.dataList
				: BitmapSampler.selectedDataList;
	}

	private void initListViews(String path) {
		if (listViews == null)	{
			listViews = new ArrayList<View>();
		}
		PhotoView img = new PhotoView(this);
		// Opaque black backdrop behind the photo.
		img.setBackgroundColor(0xff000000);
		// On a decode failure the page stays blank but is still added, keeping page and list
		// indexes aligned.
		try {
			img.setImageBitmap(BitmapSampler.decodeSampledBitmap(path));
		} catch (IOException e) {
			e.printStackTrace();
		}
		img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		// A tap on the photo toggles full screen.
		img.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			static {
				fixHelper.fixfunc(new int[]{929, 1});
				if (Build.VERSION.SDK_INT <= 0) {
					Exists2.class.toString();
				}
			}

			@Override
			public void onPhotoTap(View view, float x, float y) {
				onTouchPhoto();
			}
		});
		listViews.add(img);
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		static {
			fixHelper.fixfunc(new int[]{167, 168, 169});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists2.class.toString();
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			location = position;
			// The counter is 1-based, so position 0 shows "1/total".
			mTxtPosition.setText(position + 1 + "/" + listViews.size());
		}
	};

	/**
	 * Caches the list size. After any change to the list, call setListViews before notifying, or
	 * getCount goes stale.
	 */
	class MyPageAdapter extends PagerAdapter {
		private ArrayList<View> listViews;
		private int size;
		public MyPageAdapter(ArrayList<View> listViews) {
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		public void setListViews(ArrayList<View> listViews) {
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		public int getCount() {
			return size;
		}

		/**
		 * Marks every page as changed, so the pager destroys and recreates them all after a delete
		 * shifts indexes.
		 */
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		/**
		 * Removes the page's own view, the key instantiateItem returned; after a delete the list
		 * has shrunk, so position may name another view.
		 */
		public void destroyItem(View container, int position, Object object) {
			((ViewPagerFixed) container).removeView((View) object);
		}

		public void finishUpdate(View container) {
		}

		public Object instantiateItem(View container, int position) {
			// Any exception from addView is swallowed; the view is still returned as the page key.
			try {
				((ViewPagerFixed) container).addView(listViews.get(position % size), 0);
			} catch (Exception e) {
			}
			return listViews.get(position % size);
		}

		public boolean isViewFromObject(View view, Object object) {
			// Keys are the views themselves, so identity matching is enough.
			return view == object;
		}
	}
	
	private TextView mTxtPosition;

	private View mViewHeadview;

	/**
	 * Starts false: the header is visible and the window is not full screen.
	 */
	private Boolean isFullScreen = false;
	private TranslateAnimation mHiddenAction;

	private TranslateAnimation mShowAction;
	/**
	 * Both toggle paths call only the animations and header view set up in initAction and
	 * initView.
	 */
	private void onTouchPhoto() {
		if (isFullScreen) {
			// Leaving full screen shows the status bar again and slides the header back in.
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);			
			mViewHeadview.startAnimation(mShowAction);
			mViewHeadview.setVisibility(View.VISIBLE);
		} else {
			// Entering full screen hides the status bar and slides the header away.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			mViewHeadview.startAnimation(mHiddenAction);
			mViewHeadview.setVisibility(View.GONE);
		}
		isFullScreen = !isFullScreen;
	}
	RelativeLayout photo_relativeLayout;
}
