/*
 * Builds and drives the home tab. onCreateView inflates the layout once and keeps it in rootView.
 * initData first replays JSON cached in the "tab1data" preferences straight through
 * ttsHandler.handleMessage, then fires eight requests, upData0 to upData7. Each request callback
 * posts to handler, which forwards a message whose what code picks a parser in MessageHandler, and
 * that parser fills the shared lists and views. The same handler also runs the one-second
 * flash-sale countdown in runnable, and onResume and onPause start and stop the countdown, the
 * banner cycle and the headline flipper.
 */
package com.dranetra.custom.tab1;

import a.does.not.Exists0;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ali.fixHelper;
import com.dranetra.custom.FadeInImageListener;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.ADInfo;
import com.dranetra.custom.bean.Tab1Bean;
import com.dranetra.custom.bean.Tab3Bean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.BeanParser;
import com.dranetra.custom.main.ToastUtil;
import com.dranetra.custom.mall.MallShowActivity;
import com.dranetra.custom.malldetail.MallDetailActivity;
import com.dranetra.custom.mypulltorefresh.PullToRefreshBase;
import com.dranetra.custom.mypulltorefresh.PullToRefreshScrollView2;
import com.dranetra.custom.view.ImageCycleView;
import com.dranetra.custom.webview.WebViewActivity;
import com.mivefen.dranetra.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home tab fragment: banner, flash sale with its countdown, ad blocks, featured grid, headline
 * ticker, floating ad, and the entries to the other screens. Pull down to refresh.
 */
public class Tab1Fragment extends Fragment {
	/**
	 * Message codes carried from the request callbacks to MessageHandler. HTTP_SUCCESSn selects
	 * section n, from 0 (banner) to 7 (floating ad), and initData reuses the same codes for cached
	 * data, so every value must stay distinct.
	 */
	final static int HTTP_SUCCESS0 = 101;
	final static int HTTP_FAIL0 = 102;
	final static int HTTP_SUCCESS1 = 103;
	final static int HTTP_FAIL1 = 104;
	final static int HTTP_SUCCESS2 = 105;
	/**
	 * Sent by the failure callbacks of requests 2 to 7. No case in handleMessage matches it, so it
	 * only ends the refresh indicator and shows no toast.
	 */
	final static int HTTP_NONEW = 1;

	final static int HTTP_SUCCESS3 = 107;

	final static int HTTP_SUCCESS4 = 109;

	final static int HTTP_SUCCESS5 = 111;

	final static int HTTP_SUCCESS6 = 113;

	final static int HTTP_SUCCESS7 = 114;

	private ImageCycleView mAdView;
	/**
	 * Package-private because Tab1Fragment$12 scrolls it and MessageHandler calls
	 * onRefreshComplete on it.
	 */
	PullToRefreshScrollView2 mPullRefreshScrollView;
	private Tab1XianshiGridViewAdapter adapterXianshi1;
	private Tab1ZhutuiGridViewAdapter adapterZhutui;

	private GridView mGridViewXianshi1;
	private GridView mGridViewZhutui;

	/**
	 * Ad lists for the three image blocks built by c, d and e. showAds clears and refills each
	 * list in place, and the slot listeners index into it at click time, so slot i opens item i of
	 * the latest response.
	 */
	List<ADInfo> mListShow1, mListShow2, mListShow3;
	/**
	 * Flash-sale items, filled in place by b before the adapter built over this list is notified;
	 * after sorting, the first item supplies the countdown's end time.
	 */
	private List<Tab1Bean> mListXianshi;
	private List<Tab3Bean> mListZhutui;

	private View rootView;
	/**
	 * Mutated background of the top bar; Tab1Fragment$3 sets its alpha from the scroll position.
	 */
	Drawable bgNavBarDrawable;

	private TextView xianshi_hour, xianshi_min, xianshi_second;
	/**
	 * Seconds left in the flash sale. TimeMinus sets it, and runnable shows and decrements it once
	 * a second; onResume only restarts the ticks while it is above 0.
	 */
	long yy;

	private View navBar;

	private ImageLoadingListener animateFirstListener = new FadeInImageListener();
	/**
	 * Plain handler shared by the countdown and the request callbacks, which post their runnables
	 * here before messaging ttsHandler.
	 */
	Handler handler = new Handler();
	Runnable runnable = new Runnable() {
		static {
			fixHelper.fixfunc(new int[]{2906, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		/**
		 * 显示剩余的时分秒，每秒减一；到0时隐藏限时抢购
		 */
		@Override
		public void run() {
			// A count of zero or less ends the chain here; hideXianshi also removes any queued
			// tick and hides the block.
			if (yy <= 0) {
				hideXianshi();
				return;
			}
			// Example: yy = 3725 shows 01, 02 and 05 (3725 / 3600 = 1, 125 / 60 = 2, 3725 % 60 =
			// 5). Hours are not capped, so 90000 shows 25:00:00.
			xianshi_hour.setText(String.format("%02d", yy / 3600));
			xianshi_min.setText(String.format("%02d", yy % 3600 / 60));
			xianshi_second.setText(String.format("%02d", yy % 60));
			yy--;
			// Each run queues the next one, so only one chain may exist. TimeMinus and onResume
			// remove pending callbacks before starting a chain; otherwise the display would count
			// down twice as fast.
			handler.postDelayed(this, 1000);
		}
	};
/**
 * Screen width in pixels, read once in onCreateView and passed to changeWidthHeight to size the
 * banner.
 */
private int intPhoneWidth;
    /**
     * Bar透明值
     */
    int alphaMax = 180;

    /**
     * Banner ads, refilled and sorted by a, then handed to mAdView together with
     * mAdCycleViewListener.
     */
    private ArrayList<ADInfo> infos_1 = new ArrayList<ADInfo>();
	/**
	 * Created with the fragment. It receives every section's data, both from the cache in initData
	 * and from the network via handler.
	 */
	MessageHandler ttsHandler = new MessageHandler(this); // 使用hanlder发送消息

	// fixHelper supplies the bodies of the native methods; the version check never holds
	static {
		fixHelper.fixfunc(new int[]{1443, 1444, 1445, 1446, 1447, 1448, 1449, 1450, 1451, 1452, 1453, 1454, 1455, 1456,
				1457, 1458, 1459, 1460, 1461, 1462, 1463, 1464});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Parses each section's JSON and updates the fragment's views. It keeps only a weak reference,
	 * so queued messages do not hold the fragment alive. Each parser, a to h, returns without
	 * changing anything unless the payload's type is "1".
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

		/**
		 * 轮播
		 */
		private void a(Tab1Fragment fragment, String response) throws JSONException {
			JSONObject json = new JSONObject(response);
			// Any other type leaves the banner as it was, so cached content stays on screen.
			if (!json.optString("type").equals("1")) return;
			// This is read before the list is cleared. A missing content array throws
			// JSONException, which handleMessage catches, and the old banner survives.
			JSONArray array = json.getJSONArray("content");
			fragment.infos_1.clear();
			for (int i = 0; i < array.length(); i++) {
				fragment.infos_1.add(BeanParser.parseAd(array.getJSONObject(i).toString()));
			}
			// Sorts ascending by order. Collections.sort is stable, so equal orders keep the
			// server's sequence.
			Collections.sort(fragment.infos_1, fragment.comparator);
			fragment.mAdView.setImageResources(fragment.infos_1, fragment.mAdCycleViewListener);
		}

		/**
		 * 限时抢购：商品和倒计时
		 */
		private void b(Tab1Fragment fragment, String response) throws JSONException {
			JSONObject json = new JSONObject(response);
			if (!json.optString("type").equals("1")) return;
			JSONArray array = json.getJSONArray("content");
			fragment.mListXianshi.clear();
			for (int i = 0; i < array.length(); i++) {
				fragment.mListXianshi.add(BeanParser.parseTab1(array.getJSONObject(i).toString()));
			}
			Collections.sort(fragment.mListXianshi, fragment.comparator1);
			fragment.adapterXianshi1.notifyDataSetChanged();
			// An empty list hides the block. Otherwise the countdown runs to the end_time of the
			// first item after sorting, measured against the server's now_time. Example: now_time
			// "1000" and end_time "4600" give yy = 3600, shown as 01:00:00.
			if (fragment.mListXianshi.isEmpty()) fragment.hideXianshi();
			else fragment.TimeMinus(json.optString("now_time"), fragment.mListXianshi.get(0).getEnd_time());
		}

		/**
		 * 本期主打
		 */
		private void c(Tab1Fragment fragment, String response) throws JSONException {
			// Seven image slots. Listener i is paired with slot i and reads mListShow1.get(i) when
			// clicked.
			showAds(fragment, response, fragment.mListShow1, R.id.tab1_show1_layout, new int[]{R.id.tab1_show1_img1,
					R.id.tab1_show1_img2, R.id.tab1_show1_img3, R.id.tab1_show1_img4, R.id.tab1_show1_img5,
					R.id.tab1_show1_img6, R.id.tab1_show1_img7}, new View.OnClickListener[]{
					new Tab1Fragment$MessageHandler$1(this, fragment), new Tab1Fragment$MessageHandler$2(this, fragment),
					new Tab1Fragment$MessageHandler$3(this, fragment), new Tab1Fragment$MessageHandler$4(this, fragment),
					new Tab1Fragment$MessageHandler$5(this, fragment), new Tab1Fragment$MessageHandler$6(this, fragment),
					new Tab1Fragment$MessageHandler$7(this, fragment)});
		}

		/**
		 * 面料抢购
		 */
		private void d(Tab1Fragment fragment, String response) throws JSONException {
			// Four slots; Tab1Fragment$MessageHandler$10 to $13 read mListShow2 by index.
			showAds(fragment, response, fragment.mListShow2, R.id.tab1_show2_layout, new int[]{R.id.tab1_show2_img1,
					R.id.tab1_show2_img2, R.id.tab1_show2_img3, R.id.tab1_show2_img4}, new View.OnClickListener[]{
					new Tab1Fragment$MessageHandler$10(this, fragment), new Tab1Fragment$MessageHandler$11(this, fragment),
					new Tab1Fragment$MessageHandler$12(this, fragment), new Tab1Fragment$MessageHandler$13(this, fragment)});
		}

		/**
		 * 花卉专区
		 */
		private void e(Tab1Fragment fragment, String response) throws JSONException {
			// Four slots; Tab1Fragment$MessageHandler$14 to $17 read mListShow3 by index.
			showAds(fragment, response, fragment.mListShow3, R.id.tab1_show3_layout, new int[]{R.id.tab1_show3_img1,
					R.id.tab1_show3_img2, R.id.tab1_show3_img3, R.id.tab1_show3_img4}, new View.OnClickListener[]{
					new Tab1Fragment$MessageHandler$14(this, fragment), new Tab1Fragment$MessageHandler$15(this, fragment),
					new Tab1Fragment$MessageHandler$16(this, fragment), new Tab1Fragment$MessageHandler$17(this, fragment)});
		}

		/**
		 * 广告块：每个位置一张图，点击去广告指定的地方；没有广告时整块隐藏
		 */
		private void showAds(Tab1Fragment fragment, String response, List<ADInfo> list, int layoutId, int[] imgIds,
				View.OnClickListener[] listeners) throws JSONException {
			JSONObject json = new JSONObject(response);
			if (!json.optString("type").equals("1")) return;
			JSONArray array = json.getJSONArray("content");
			// The list is cleared in place because the click listeners read this same list object
			// through the fragment.
			list.clear();
			for (int i = 0; i < array.length(); i++) {
				list.add(BeanParser.parseAd(array.getJSONObject(i).toString()));
			}
			Collections.sort(list, fragment.comparator);
			// The whole block is hidden when the response has no ads.
			fragment.rootView.findViewById(layoutId).setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
			for (int i = 0; i < imgIds.length; i++) {
				ImageView imageView = (ImageView) fragment.rootView.findViewById(imgIds[i]);
				// Slots beyond the ad count become INVISIBLE rather than GONE, so the layout keeps
				// its shape. Example: two ads in a four-slot block show slots 0 and 1 and blank
				// slots 2 and 3. Ads beyond the slot count stay in the list but are not shown.
				imageView.setVisibility(i < list.size() ? View.VISIBLE : View.INVISIBLE);
				if (i < list.size()) {
					ImageLoader.getInstance().displayImage(list.get(i).getImg(), imageView,
							KubuApplication.getInstance().getOptions(), fragment.animateFirstListener);
					// listeners needs at least as many entries as imgIds; c, d and e each pass
					// arrays of equal length.
					imageView.setOnClickListener(listeners[i]);
				}
			}
		}

		/**
		 * 主推
		 */
		private void f(Tab1Fragment fragment, String response) throws JSONException {
			JSONObject json = new JSONObject(response);
			if (!json.optString("type").equals("1")) return;
			JSONArray array = json.getJSONArray("content");
			fragment.mListZhutui.clear();
			for (int i = 0; i < array.length(); i++) {
				fragment.mListZhutui.add(BeanParser.parseTab3(array.getJSONObject(i).toString()));
			}
			// The list is sorted by order before the adapter is notified, and the whole section is
			// hidden when the list is empty.
			Collections.sort(fragment.mListZhutui, fragment.comparator2);
			fragment.adapterZhutui.notifyDataSetChanged();
			fragment.rootView.findViewById(R.id.tab1_zhutui_layout)
					.setVisibility(fragment.mListZhutui.isEmpty() ? View.GONE : View.VISIBLE);
		}

		/**
		 * 头条：一条标题一行，轮流显示，点击去当前这一条
		 */
		private void g(Tab1Fragment fragment, String response) throws JSONException {
			JSONObject json = new JSONObject(response);
			if (!json.optString("type").equals("1")) return;
			JSONArray array = json.getJSONArray("content");
			ViewFlipper flipper = (ViewFlipper) fragment.rootView.findViewById(R.id.tab1_topline_flipper);
			// Stop and clear first, so the network reply replaces the cached titles instead of
			// adding to them.
			flipper.stopFlipping();
			flipper.removeAllViews();
			List<ADInfo> items = new ArrayList<ADInfo>();
			for (int i = 0; i < array.length(); i++) {
				TextView title = (TextView) LayoutInflater.from(flipper.getContext())
						.inflate(R.layout.item_tab1_topline, flipper, false);
				title.setText(array.getJSONObject(i).optString("title"));
				flipper.addView(title);
				// items is built in step with the flipper's children, so child index i maps to
				// items.get(i) in Tab1Fragment$MessageHandler$8.
				items.add(BeanParser.parseAd(array.getJSONObject(i).toString()));
			}
			// A new listener holding this call's list replaces the one from an earlier reply.
			flipper.setOnClickListener(new Tab1Fragment$MessageHandler$8(this, fragment, items, flipper));
			fragment.rootView.findViewById(R.id.tab1_topline_layout).setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
			// A single title stays still; flipping starts only with two or more, matching the
			// check in onResume.
			if (items.size() > 1) flipper.startFlipping();
		}

		/**
		 * 悬浮广告
		 */
		private void h(Tab1Fragment fragment, String response) throws JSONException {
			JSONObject json = new JSONObject(response);
			if (!json.optString("type").equals("1")) return;
			JSONObject content = json.optJSONObject("content");
			ImageView imageView = (ImageView) fragment.rootView.findViewById(R.id.tab1_suspend_img);
			// A missing content object or an empty img hides the floating ad.
			if (content == null || content.optString("img").equals("")) {
				imageView.setVisibility(View.GONE);
				return;
			}
			imageView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(BeanParser.parseAd(content.toString()).getImg(), imageView,
					KubuApplication.getInstance().getOptions(), fragment.animateFirstListener);
			// The click reads url and redirect_type from the raw content JSON.
			imageView.setOnClickListener(new Tab1Fragment$MessageHandler$9(this, content, fragment));
		}

		@Override
		public void handleMessage(Message msg) {
			Tab1Fragment fragment = fragmentRef.get();
			// Drops the message if the fragment has been collected or its view is not built yet.
			if (fragment == null || fragment.rootView == null) return;
			// This runs for every message, whether cached, successful or failed, so the first one
			// to arrive closes the pull-to-refresh indicator.
			fragment.mPullRefreshScrollView.onRefreshComplete();
			// A JSONException from any parser is only logged, and that section keeps whatever it
			// showed before.
			try {
				switch (msg.what) {
					case HTTP_SUCCESS0:
						a(fragment, (String) msg.obj);
						break;
					case HTTP_SUCCESS1:
						b(fragment, (String) msg.obj);
						break;
					case HTTP_SUCCESS2:
						c(fragment, (String) msg.obj);
						break;
					case HTTP_SUCCESS3:
						d(fragment, (String) msg.obj);
						break;
					case HTTP_SUCCESS4:
						e(fragment, (String) msg.obj);
						break;
					case HTTP_SUCCESS5:
						f(fragment, (String) msg.obj);
						break;
					case HTTP_SUCCESS6:
						g(fragment, (String) msg.obj);
						break;
					case HTTP_SUCCESS7:
						h(fragment, (String) msg.obj);
						break;
					// Only the banner and flash-sale failures show a toast; the other failures
					// arrive as HTTP_NONEW and fall through to default.
					case HTTP_FAIL0:
					case HTTP_FAIL1:
						ToastUtil.showToast("请检查网络设置");
						break;
					default:
						break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
    public void onResume() {
		super.onResume();
		// Restarts the banner cycle that was stopped in onPause.
		mAdView.startImageCycle();
		if (yy > 0) {
			// Remove first so that a resume cannot start a second tick chain. The next tick comes
			// one second later and continues from the stored yy.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
		}
		ViewFlipper flipper = (ViewFlipper) rootView.findViewById(R.id.tab1_topline_flipper);
		// Flipping resumes only when there is more than one title, as in g.
		if (flipper.getChildCount() > 1) flipper.startFlipping();
	}

	@Override
    public void onPause() {
		super.onPause();
		// Pairs with startImageCycle in onResume. The countdown is stopped too, and yy keeps its
		// value through the pause.
		mAdView.pushImageCycle();
		handler.removeCallbacks(runnable);
		((ViewFlipper) rootView.findViewById(R.id.tab1_topline_flipper)).stopFlipping();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mAdView is null when the view was never created.
		if (mAdView != null) mAdView.pushImageCycle();
		handler.removeCallbacks(runnable);
		// Passing null removes every pending message and callback on ttsHandler.
		ttsHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * 初始化函数
	 */
	private void initData() {
		// 先用引导页缓存的数据显示，再向服务器要新的
		SharedPreferences preferences = getActivity().getSharedPreferences("tab1data", Context.MODE_PRIVATE);
		// keys and codes are parallel arrays: the value cached under keys[i] is handled as if it
		// had arrived with codes[i].
		String[] keys = {"tab1banner", "tab1flash", "tab1current", "tab1fabric", "tab1flower", "tab1main", "top_line", "bottom_ad"};
		int[] codes = {HTTP_SUCCESS0, HTTP_SUCCESS1, HTTP_SUCCESS2, HTTP_SUCCESS3, HTTP_SUCCESS4, HTTP_SUCCESS5, HTTP_SUCCESS6, HTTP_SUCCESS7};
		for (int i = 0; i < keys.length; i++) {
			String cache = preferences.getString(keys[i], "");
			// An empty string means nothing was cached. handleMessage is called directly, not
			// sent, so cached sections are drawn before onCreateView returns.
			if (!cache.equals("")) ttsHandler.handleMessage(ttsHandler.obtainMessage(codes[i], cache));
		}
		// Queued on the view, so the scroll reset runs after the cached content is in place.
		mPullRefreshScrollView.post(new Tab1Fragment$12(this));
		// Then ask the server for fresh data for all eight sections.
		upData0();
		upData1();
		upData2();
		upData3();
		upData4();
		upData5();
		upData6();
		upData7();
	}

	/** 根据屏幕密度不同 改变控件大小 **/
	private void changeWidthHeight(int screenWidth, double widthRatio, double heightRatio) {
		// The height keeps the widthRatio to heightRatio shape. Example: with 1080 and 668, a
		// 720-pixel screen gives 720 * 668 / 1080 = 445.3, truncated to 445.
		mAdView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth * heightRatio / widthRatio)));
	}

	/**
	 * 补充--减时间
	 */
	private void TimeMinus(String nowTime, String endTime) {
		// 服务器的时间是秒
		handler.removeCallbacks(runnable);
		try {
			// Example: nowTime "1000" and endTime "4600" give 3600 seconds.
			yy = Long.parseLong(endTime) - Long.parseLong(nowTime);
		} catch (NumberFormatException e) {
			// Times that cannot be parsed count as ended, so runnable hides the block.
			yy = 0;
		}
		if (yy > 0) rootView.findViewById(R.id.tab1_xianshi_layout).setVisibility(View.VISIBLE);
		// Runs at once to draw the first value and start the one-second chain, or to hide the
		// block when yy is not positive.
		runnable.run();
	}

	private void initTopGold() {
		// Each entry button gets its own listener; the 3D try-on entry is the only one that starts
		// its screen for a result.
		rootView.findViewById(R.id.tab1_gold_demand).setOnClickListener(new Tab1Fragment$18(this));
		rootView.findViewById(R.id.tab1_gold_explosion).setOnClickListener(new Tab1Fragment$19(this));
		rootView.findViewById(R.id.tab1_gold_style).setOnClickListener(new Tab1Fragment$20(this));
		rootView.findViewById(R.id.tab1_gold_d3try).setOnClickListener(new Tab1Fragment$21(this));
		rootView.findViewById(R.id.tab1_gold_fabric).setOnClickListener(new Tab1Fragment$22(this));
		rootView.findViewById(R.id.tab1_gold_flower).setOnClickListener(new Tab1Fragment$23(this));
		rootView.findViewById(R.id.tab1_gold_message).setOnClickListener(new Tab1Fragment$24(this));
	}

	private void initActionBar() {
		navBar = rootView.findViewById(R.id.tab1_navbar);
		// 顶部栏开始透明，随滚动变不透明
		bgNavBarDrawable = navBar.getBackground().mutate();
		// mutate() gives this background its own state, so changing its alpha does not affect
		// other views that use the same drawable resource.
		bgNavBarDrawable.setAlpha(0);
		rootView.findViewById(R.id.tab1_navbar_search).setOnClickListener(new Tab1Fragment$1(this));
		rootView.findViewById(R.id.tab1_navbar_scan).setOnClickListener(new Tab1Fragment$2(this));
	}

	/**
	 * 头条栏：有数据才显示
	 */
	private void initActionBar2() {
		// Hidden until g finds titles; once started, the flipper swaps titles every 3000 ms.
		rootView.findViewById(R.id.tab1_topline_layout).setVisibility(View.GONE);
		((ViewFlipper) rootView.findViewById(R.id.tab1_topline_flipper)).setFlipInterval(3000);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView != null) {
			// 缓存的View需要判断是否已经被加过parent，有就先移除
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) parent.removeView(rootView);
			return rootView;
		}
		// Inflated only on the first call; later calls return this cached view.
		rootView = inflater.inflate(R.layout.fragment_tab1, container, false);
		intPhoneWidth = getResources().getDisplayMetrics().widthPixels;
		// Order matters. initView creates the lists and finds the views the other steps use.
		// initXianshiBar must find the countdown text views before initData runs. initData goes
		// last because cached data is parsed synchronously into those views.
		initView();
		initActionBar();
		initActionBar2();
		initTopGold();
		initXianshiBar();
		// Sets the banner height for a 1080 by 668 shape at the current screen width.
		changeWidthHeight(intPhoneWidth, 1080, 668);
		initData();
		return rootView;
	}

	private void initView() {
		// The lists are created before their adapters and before any message can be handled.
		mListShow1 = new ArrayList<ADInfo>();
		mListShow2 = new ArrayList<ADInfo>();
		mListShow3 = new ArrayList<ADInfo>();
		mListXianshi = new ArrayList<Tab1Bean>();
		mListZhutui = new ArrayList<Tab3Bean>();
		mAdView = (ImageCycleView) rootView.findViewById(R.id.tab1_tab1fragment_adview);
		mPullRefreshScrollView = (PullToRefreshScrollView2) rootView.findViewById(R.id.tab1_tab1fragment_scrollview);
		// Pulling works only from the top, and each pull runs Tab1Fragment$4.
		mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mPullRefreshScrollView.setOnRefreshListener(new Tab1Fragment$4(this));
		mPullRefreshScrollView.setOnTouchEventMoveListenrer(new Tab1Fragment$3(this));
		mGridViewXianshi1 = (GridView) rootView.findViewById(R.id.tab1_xianshi_gridview);
		adapterXianshi1 = new Tab1XianshiGridViewAdapter(getActivity(), mListXianshi);
		mGridViewXianshi1.setAdapter(adapterXianshi1);
		mGridViewZhutui = (GridView) rootView.findViewById(R.id.tab1_zhutui_gridview);
		adapterZhutui = new Tab1ZhutuiGridViewAdapter(getActivity(), mListZhutui);
		mGridViewZhutui.setAdapter(adapterZhutui);
	}

	private void initXianshiBar() {
		xianshi_hour = (TextView) rootView.findViewById(R.id.tab1_xianshi_hour);
		xianshi_min = (TextView) rootView.findViewById(R.id.tab1_xianshi_min);
		xianshi_second = (TextView) rootView.findViewById(R.id.tab1_xianshi_second);
		// The flash-sale block starts hidden until TimeMinus finds time left.
		hideXianshi();
	}

	private void hideXianshi() {
		// Also stops the countdown chain.
		handler.removeCallbacks(runnable);
		rootView.findViewById(R.id.tab1_xianshi_layout).setVisibility(View.GONE);
	}

	/**
	 * Each upData method builds one request. The pairs are: upData0 banner (a), 1 flash sale (b),
	 * 2 featured block (c), 3 fabric block (d), 4 flower block (e), 5 main grid (f), 6 headlines
	 * (g) and 7 floating ad (h).
	 */
	void upData0() {
		new Tab1Fragment$6(this, ApiRequestFactory.getHomeIndex()).execute();
	}

	void upData1() {
		new Tab1Fragment$10(this, ApiRequestFactory.getHomeSection1()).execute();
	}

	void upData2() {
		new Tab1Fragment$11(this, ApiRequestFactory.getHomeSection2()).execute();
	}

	void upData3() {
		new Tab1Fragment$13(this, ApiRequestFactory.getHomeSection3()).execute();
	}

	void upData4() {
		new Tab1Fragment$14(this, ApiRequestFactory.getHomeSection4()).execute();
	}

	void upData5() {
		new Tab1Fragment$15(this, ApiRequestFactory.getHomeSection5()).execute();
	}

	void upData6() {
		new Tab1Fragment$16(this, ApiRequestFactory.getTopLineUrl()).execute();
	}

	void upData7() {
		new Tab1Fragment$17(this, ApiRequestFactory.getTab1SuspendUrl()).execute();
	}

    /**
     * Shows each banner image through the shared image loader with the fade-in listener, and sends
     * a click through goWhere with that ad's url and redirect type.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
		static {
			fixHelper.fixfunc(new int[]{3625, 3626});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            ImageLoader.getInstance().displayImage(imageURL, imageView, KubuApplication.getInstance().getOptions(), animateFirstListener);
        }

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            goWhere(info.getUrl(), info.getRedirect_type(), Tab1Fragment.this);
        }
    };

	/**
	 * tagID is a product id, a page URL or a search keyword, depending on type. The third argument
	 * is the fragment whose host activity builds the intent, and nothing opens once that activity
	 * is gone.
	 */
	void goWhere(String tagID, String type, Tab1Fragment getActivity) {
		// redirect_type: 1 商品详情，2 网页，3 商品列表（关键字）
		if (getActivity.getActivity() == null) return;
		Intent intent;
		switch (type) {
			case "1":
				intent = new Intent(getActivity.getActivity(), MallDetailActivity.class)
						.putExtra(MallDetailActivity.PID_MALL_DETAIL, tagID);
				break;
			case "2":
				intent = new Intent(getActivity.getActivity(), WebViewActivity.class).putExtra("url", tagID);
				break;
			case "3":
				intent = new Intent(getActivity.getActivity(), MallShowActivity.class)
						.putExtra(MallShowActivity.TITLE_A, tagID).putExtra(MallShowActivity.FROM, MallShowActivity.FROM_WORD);
				break;
			// Any other type, including an empty string, opens nothing.
			default:
				return;
		}
		getActivity.startActivity(intent);
	}


	/**
	 * All three comparators sort ascending by getOrder; Integer.compare avoids the overflow that
	 * subtracting two ints could cause.
	 */
	Comparator<ADInfo> comparator = new Comparator<ADInfo>() {
		static {
			fixHelper.fixfunc(new int[]{4555, 4556});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public int compare(ADInfo arg0, ADInfo arg1) {
			return Integer.compare(arg0.getOrder(), arg1.getOrder());
		}
	};

	Comparator<Tab1Bean> comparator1 = new Comparator<Tab1Bean>() {
		static {
			fixHelper.fixfunc(new int[]{4672, 4673});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public int compare(Tab1Bean arg0, Tab1Bean arg1) {
			return Integer.compare(arg0.getOrder(), arg1.getOrder());
		}
	};

	Comparator<Tab3Bean> comparator2 = new Comparator<Tab3Bean>() {
		static {
			fixHelper.fixfunc(new int[]{4636, 4637});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public int compare(Tab3Bean arg0, Tab3Bean arg1) {
			return Integer.compare(arg0.getOrder(), arg1.getOrder());
		}
	};

}
