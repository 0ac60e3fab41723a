package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.FadeInImageListener;
import com.dranetra.custom.bean.ADInfo;
import com.dranetra.custom.bean.Tab1Bean;
import com.dranetra.custom.bean.Tab3Bean;
import com.dranetra.custom.mypulltorefresh.PullToRefreshScrollView2;
import com.dranetra.custom.view.ImageCycleView;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;

/**
 * Home tab fragment. Nearly every method body is native, so the Java here fixes only signatures,
 * fields and the order of initialization.
 */
public class Tab1Fragment extends Fragment {
	/**
	 * These codes are all distinct (1, 101 to 105, 107, 109, 111, 113, 114); a new code must not
	 * repeat one, or it could not be told apart.
	 */
	private final static int HTTP_SUCCESS0 = 101;
	private final static int HTTP_FAIL0 = 102;
	private final static int HTTP_SUCCESS1 = 103;
	private final static int HTTP_FAIL1 = 104;
	private final static int HTTP_SUCCESS2 = 105;
	private final static int HTTP_NONEW = 1;

	private final static int HTTP_SUCCESS3 = 107;

	private final static int HTTP_SUCCESS4 = 109;

	private final static int HTTP_SUCCESS5 = 111;

	private final static int HTTP_SUCCESS6 = 113;

	private final static int HTTP_SUCCESS7 = 114;

	private ImageCycleView mAdView;
	private PullToRefreshScrollView2 mPullRefreshScrollView;
	private Tab1XianshiGridViewAdapter adapterXianshi1;
	private Tab1ZhutuiGridViewAdapter adapterZhutui;

	private GridView mGridViewXianshi1;
	private GridView mGridViewZhutui;

	private List<ADInfo> mListShow1, mListShow2, mListShow3;
	private List<Tab1Bean> mListXianshi;
	private List<Tab3Bean> mListZhutui;

	private View rootView;
	private Drawable bgNavBarDrawable;

	private TextView xianshi_hour, xianshi_min, xianshi_second;
	long yy;

	private View navBar;

	private ImageLoadingListener animateFirstListener = new FadeInImageListener();
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the fragment and
	 * throws if that thread has none.
	 */
	Handler handler = new Handler();
	Runnable runnable = new Runnable() {
		static {
			fixHelper.fixfunc(new int[]{2906, 1});
			// SDK_INT is at least 1 on every device, so this branch never runs.
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public native void run();
	};
private int intPhoneWidth;
    /**
     * Bar透明值
     */
    private int alphaMax = 180;

    private ArrayList<ADInfo> infos_1 = new ArrayList<ADInfo>();
	/**
	 * This runs during field initialization, before any constructor body, and passes this while
	 * the fragment is still being built; the handler holds it only weakly.
	 */
	private MessageHandler ttsHandler = new MessageHandler(this); // 使用hanlder发送消息

	// fixHelper supplies the bodies of the native methods; the version check never holds
	static {
		fixHelper.fixfunc(new int[]{1443, 1444, 1445, 1446, 1447, 1448, 1449, 1450, 1451, 1452, 1453, 1454, 1455, 1456,
				1457, 1458, 1459, 1460, 1461, 1462, 1463, 1464});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Static, so it has no hidden link to the fragment. The weak reference lets the fragment be
	 * collected while messages are still queued, and get() then returns null.
	 */
	static class MessageHandler extends Handler {
		WeakReference<Tab1Fragment> fragmentRef;

		static {
			fixHelper.fixfunc(new int[]{1884, 1885, 1886, 1887, 1888, 1889, 1890, 1891, 1892});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		MessageHandler(Tab1Fragment fragment) {
			fragmentRef = new WeakReference<Tab1Fragment>(fragment);
		}

		private native void a(Tab1Fragment fragment, String response) throws JSONException;

		private native void b(Tab1Fragment fragment, String response) throws JSONException;

		private native void c(Tab1Fragment fragment, String response) throws JSONException;

		private native void d(Tab1Fragment fragment, String response) throws JSONException;

		private native void e(Tab1Fragment fragment, String response) throws JSONException;

		private native void f(Tab1Fragment fragment, String response) throws JSONException;

		private native void g(Tab1Fragment fragment, String response) throws JSONException;

		private native void h(Tab1Fragment fragment, String response) throws JSONException;

		/**
		 * Runs on the looper this handler was created on, one message at a time.
		 */
		@Override
		public native void handleMessage(Message msg);
	}

	@Override
    public native void onResume();

	@Override
    public native void onPause();

	@Override
	public native void onDestroy();

	/**
	 * 初始化函数
	 */
	private native void initData();

	/** 根据屏幕密度不同 改变控件大小 **/
	private native void changeWidthHeight(int screenWidth, double widthRatio, double heightRatio);

	/**
	 * 补充--减时间
	 */
	private native void TimeMinus(String nowTime, String endTime);

	private native void initTopGold();

	private native void initActionBar();

	private native void initActionBar2();

	/**
	 * May run again for the same instance after its view is destroyed, and fields keep their
	 * earlier values when it does.
	 */
	@Override
	public native View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState);

	private native void initView();

	private native void initXianshiBar();

	private native void hideXianshi();

	private native void upData0();

	private native void upData1();

	private native void upData2();

	private native void upData3();

	private native void upData4();

	private native void upData5();

	private native void upData6();

	private native void upData7();

    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
		static {
			fixHelper.fixfunc(new int[]{3625, 3626});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

        @Override
        public native void displayImage(String imageURL, ImageView imageView);

        @Override
        public native void onImageClick(ADInfo info, int position, View imageView);
    };

	/**
	 * The last parameter is a Tab1Fragment despite its name, so callers pass the fragment, not an
	 * Activity.
	 */
	private native void goWhere(String tagID, String type, Tab1Fragment getActivity);

	/**
	 * Must be transitive and consistent in sign; a sort given an inconsistent order may throw
	 * IllegalArgumentException.
	 */
	Comparator<ADInfo> comparator = new Comparator<ADInfo>() {
		static {
			fixHelper.fixfunc(new int[]{4555, 4556});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public native int compare(ADInfo arg0, ADInfo arg1);
	};

	Comparator<Tab1Bean> comparator1 = new Comparator<Tab1Bean>() {
		static {
			fixHelper.fixfunc(new int[]{4672, 4673});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public native int compare(Tab1Bean arg0, Tab1Bean arg1);
	};

	Comparator<Tab3Bean> comparator2 = new Comparator<Tab3Bean>() {
		static {
			fixHelper.fixfunc(new int[]{4636, 4637});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public native int compare(Tab3Bean arg0, Tab3Bean arg1);
	};

}
