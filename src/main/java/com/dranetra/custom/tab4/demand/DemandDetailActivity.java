package com.dranetra.custom.tab4.demand;

import a.does.not.Exists2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.FadeInImageListener;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.ADInfo;
import com.dranetra.custom.bean.DemandBean;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.malldetail.image.ImageActivity;
import com.dranetra.custom.view.ImageCycleView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Detail screen for one demand. Setup, lifecycle and the status request are native methods bound
 * by the static block below.
 */
public class DemandDetailActivity extends BaseActivity {
	// 定义图片加载对象
	private ImageLoadingListener animateFirstListener = new FadeInImageListener();
	private ImageCycleView mAdView;

	private TextView mFabricType;

	private TextView mQuantity, time;

	private TextView mContent;
	
	private TextView mTxtDemandType,mTxtSimilarType;
	private GridView mListView;
	private GridViewPicAdapter adapter1;

	public static final String FROM = "from";
	
	public static final String DATA = "data";

	/**
	 * FROM_* values are status codes. The handler below acts on "2", "3" and "4" when one comes
	 * back in msg.obj.
	 */
	public static final String FROM_0_FIND = "0";
	public static final String FROM_1_PROVIDE = "1";// 供应
	public static final String FROM_2_DONOT_FIND = "2";// 不找了
	public static final String FROM_3_BUXIANGFU = "3";
	public static final String FROM_4_YIQUEDING = "4";
	
	DemandBean mData;

	static {
		// 通过 fixHelper 绑定本类的 native 方法
		fixHelper.fixfunc(new int[]{898, 899, 900, 901, 902, 903, 904, 905, 906, 907, 908, 909, 910, 911, 912});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	private native void initHeightAdView();

	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

		@Override
		public void onImageClick(ADInfo info, int postion, View imageView) {
			// The viewer gets every URL in infos_1, not only the clicked one; postion sets the
			// starting index.
			ArrayList<String> list = new ArrayList<String>();
			for (int i = 0; i < infos_1.size(); i++) {
				list.add(infos_1.get(i).getImg());
			}

			Intent intent = new Intent(DemandDetailActivity.this,
					ImageActivity.class);
			intent.putExtra("image_position", postion);
			intent.putExtra("from", "DemandDetailActivity");
			// pid is the current time in milliseconds, as a string.
			intent.putExtra("pid", "" + System.currentTimeMillis());
			intent.putStringArrayListExtra("infoList", list);
			intent.putExtra("isdownload", true);
			startActivity(intent);
		}

		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			ImageLoader.getInstance().displayImage(imageURL, imageView,
					KubuApplication.getInstance().getOptions(),
					animateFirstListener);

		}

	};
	/**
	 * Declared after the listener, but the listener reads it only on a click, so this initializer
	 * has already run by then.
	 */
	private ArrayList<ADInfo> infos_1 = new ArrayList<ADInfo>();

	private native void initData();

	private native void initView();

	private native void init1View();
	
	private native void init2View();
	
	private native void init3View();
	
	private native void init4View();
	
	private native void init5View();

	private native void initGridView();

	@Override
	public native void onDestroy();

	@Override
	public native void onResume();

	@Override
	public native void onPause();

	/**
	 * Holds the activity weakly so a queued message does not keep a finished activity alive.
	 */
	static class ActivityHandler extends Handler {
		WeakReference<DemandDetailActivity> activityRef;

		ActivityHandler(DemandDetailActivity activity) {
			activityRef = new WeakReference<DemandDetailActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			DemandDetailActivity activity = activityRef.get();
			// Runs before the switch, so the dialog closes on both success and failure.
			activity.dialog.dismiss();
			switch (msg.what) {
			case USER_DEMAND1_SUCCESS:
				activity.Toast("状态修改成功");
				// msg.obj must be the requested status String.
				String status = (String) msg.obj;
				// Each finishing branch returns did and the bean with a data_return code: status
				// "2" gives 1, "3" gives 4, "4" gives 3.
				if (status.equals(FROM_2_DONOT_FIND)) {
					Intent intent = new Intent();
					intent.putExtra("data_return", 1);
					intent.putExtra("did", activity.mData.getDemand_id());
					intent.putExtra("bean", activity.mData);
					activity.setResult(RESULT_OK, intent);
					activity.finish();
				} else if (status.equals(FROM_3_BUXIANGFU)) {
					Intent intent = new Intent();
					intent.putExtra("data_return", 4);
					intent.putExtra("did", activity.mData.getDemand_id());
					intent.putExtra("bean", activity.mData);
					activity.setResult(RESULT_OK, intent);
					activity.finish();
				} else if (status.equals(FROM_4_YIQUEDING)) {
					Intent intent = new Intent();
					intent.putExtra("data_return", 3);
					intent.putExtra("did", activity.mData.getDemand_id());
					intent.putExtra("bean", activity.mData);
					activity.setResult(RESULT_OK, intent);
					activity.finish();
				}
				// Any other status, such as "0" or "1", only shows the toast and keeps the screen
				// open.
				break;
			case USER_DEMAND1_FAIL:
				activity.Toast("状态修改失败");
				break;
			}
		}
	}

	/**
	 * A field initializer, so the handler binds to the Looper of the thread building the activity,
	 * which is the main thread.
	 */
	ActivityHandler ttsHandler = new ActivityHandler(this);
	private static final int USER_DEMAND1_SUCCESS = 105;
	private static final int USER_DEMAND1_FAIL = 106;

	private native void goChangeStatus(String status);

	private native void go();

}
