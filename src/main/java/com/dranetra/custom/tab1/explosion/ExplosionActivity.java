/*
 * Shows a tabbed screen of product groups. onCreate shows the progress dialog and requests page 1
 * of the explosion list with an empty group name, and the HTTP callbacks post SUCCESS or FAIL to
 * ActivityHandler on the UI thread. On success the handler parses every group into mListExplosion
 * and copies the group names into mListTxt. It then calls initView, which builds one RadioButton
 * per name and a ViewPager of ExplosionFragment pages, and setListener, which keeps tabs, pages
 * and the sliding underline in step. initView must run before setListener, because setListener
 * uses the views that initView looks up. A failure leaves the loading panel showing a tip that can
 * be tapped to retry.
 */
package com.dranetra.custom.tab1.explosion;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.ExplosionBean;
import com.dranetra.custom.bean.Imgs;
import com.dranetra.custom.bean.Tab3Bean;
import com.dranetra.custom.bean.TopProducts;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseFragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//爆款热购
public class ExplosionActivity extends BaseFragmentActivity {

	/**
	 * Parsed groups. The same list object is handed to the pager adapter, so page i shows group i.
	 */
	private List<ExplosionBean> mListExplosion = new ArrayList<ExplosionBean>();
	/**
	 * Tab titles, one per group in the same order; its size sets each tab's width.
	 */
	private List<String> mListTxt = new ArrayList<String>();

	private RadioGroup rg_nav_radioGroup; // 导航的RadioGroup
	private ImageView img_nav; // 导航的可滑动的下划线
	private ViewPager mViewPager;

	/**
	 * Message codes shared by the request callbacks in query and by ActivityHandler.
	 */
	private static final int SUCCESS = 1;
	private static final int FAIL = 2;

	/**
	 * Receives the request outcome. It holds the activity only through a WeakReference, so a
	 * queued message does not keep the activity alive.
	 */
	ActivityHandler ttsHandler = new ActivityHandler(this);

	/**
	 * Loading panel and its tip text; the tip also acts as the retry button.
	 */
	private LinearLayout mDataLoading;
	private TextView mDataLoadingTip;

	/**
	 * Header view. It is public so that each ExplosionFragment can slide it out of view or back in
	 * while its list scrolls.
	 */
	public View topView;

	/**
	 * Handles each reply on the UI thread: it always dismisses the dialog, then either parses the
	 * response or shows the failure tip.
	 */
	static class ActivityHandler extends Handler {

		WeakReference<ExplosionActivity> activityRef;

		ActivityHandler(ExplosionActivity activity) {
			activityRef = new WeakReference<ExplosionActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			ExplosionActivity activity = activityRef.get();
			activity.dialog.dismiss();
			switch (msg.what) {
			case SUCCESS:
				loadExplosions(activity, (String) msg.obj);
				break;
			case FAIL:
				activity.Toast("请检查网络设置");
				activity.mDataLoadingTip.setText("数据加载失败");
				break;

			default:
				break;
			}
		}

		/**
		 * Builds one ExplosionBean per element of content.explosions, each with its top products
		 * (and their images) and its first page of products. It then rebuilds the tab titles and
		 * the pager.
		 */
		private void loadExplosions(ExplosionActivity activity, String response) {
			// The loading panel is hidden as soon as any response arrives, even if it then holds
			// no groups. It is shown again with the retry tip if the response fails to parse.
			activity.mDataLoading.setVisibility(View.GONE);
			try {
				JSONObject jb = new JSONObject(response);
				JSONObject content = jb.optJSONObject("content");
				if (content != null) {
					JSONArray array = content.optJSONArray("explosions");

					// When the array is absent or empty, the previous groups are kept, no tabs are
					// built and the panel stays hidden.
					if (array != null && array.length() != 0) {
						// Cleared first so that a repeated load replaces the groups instead of
						// adding duplicates.
						activity.mListExplosion.clear();
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.optJSONObject(i);
							ExplosionBean mExplosionBean = new ExplosionBean();
							mExplosionBean.setName(object.optString("name"));
							mExplosionBean.setOrder(object.optInt("order"));

							List<TopProducts> listTop = new ArrayList<TopProducts>();
							JSONArray arrayTop = object.optJSONArray("top_products");
							if (arrayTop != null && arrayTop.length() != 0) {
								for (int j = 0; j < arrayTop.length(); j++) {
									JSONObject objectTop = arrayTop.optJSONObject(j);
									TopProducts mTopProducts = new TopProducts();
									mTopProducts.setOrder(objectTop.optInt("order"));
									mTopProducts.setPrice(objectTop.optString("price"));
									mTopProducts.setMarket_price(objectTop.optString("market_price"));
									mTopProducts.setName(objectTop.optString("name"));
									mTopProducts.setPid(objectTop.optString("pid"));

									List<Imgs> listImgs = new ArrayList<Imgs>();
									JSONArray arrayImgs = objectTop.optJSONArray("imgs");
									// Images are kept only when a product has at least two. The
									// first image gets a 1080 by 1080 resize suffix and the rest
									// get 450 by 450. For example, three images give one large
									// entry and two small ones, while zero or one image gives an
									// empty list.
									if (arrayImgs != null && arrayImgs.length() > 1) {
										JSONObject objectImgsDown = arrayImgs.optJSONObject(0);
										Imgs mDownImgs = new Imgs();
										String imgDown = objectImgsDown.optString("img") + "?x-oss-process=image/resize,m_fixed,h_1080,w_1080";
										mDownImgs.setImg("http://img1.cdn.example" + imgDown);
										mDownImgs.setOrder(objectImgsDown.optInt("order"));
										listImgs.add(mDownImgs);
										for (int k = 1; k < arrayImgs.length(); k++) {
											JSONObject objectImgsUp = arrayImgs.optJSONObject(k);
											Imgs mUpImgs = new Imgs();
											String imgUp = objectImgsUp.optString("img") + "?x-oss-process=image/resize,m_fixed,h_450,w_450";
											mUpImgs.setImg("http://img1.cdn.example" + imgUp);
											mUpImgs.setOrder(objectImgsUp.optInt("order"));
											listImgs.add(mUpImgs);
										}
									}
									mTopProducts.setImgs(listImgs);
									listTop.add(mTopProducts);
								}
							}
							mExplosionBean.setTop_products(listTop);

							List<Tab3Bean> listProducts = new ArrayList<Tab3Bean>();
							JSONArray arrayPro = object.optJSONArray("products");
							if (arrayPro != null && arrayPro.length() != 0) {

								for (int l = 0; l < arrayPro.length(); l++) {
									JSONObject objectPro = arrayPro.optJSONObject(l);

									// Null product entries are skipped, so listProducts can be
									// shorter than the array.
									if (objectPro != null) {
										Tab3Bean mTab3Bean = new Tab3Bean();

										String imgProducts = objectPro.optString("img") + "?x-oss-process=image/resize,m_fixed,h_450,w_450";
										mTab3Bean.setImg("http://img1.cdn.example" + imgProducts);
										mTab3Bean.setPrice(objectPro.optString("price"));
										mTab3Bean.setMarket_price(objectPro.optString("market_price"));
										mTab3Bean.setPid(objectPro.optString("pid"));
										mTab3Bean.setName(objectPro.optString("name"));
										mTab3Bean.setOrder(objectPro.optInt("order"));
										listProducts.add(mTab3Bean);
									}

								}
							}
							mExplosionBean.setProducts(listProducts);
							activity.mListExplosion.add(mExplosionBean);
						}

						// Titles are rebuilt from the parsed groups so that mListTxt.get(i)
						// matches group i.
						activity.mListTxt.clear();
						for (int i = 0; i < activity.mListExplosion.size(); i++) {
							String text = activity.mListExplosion.get(i).getName();
							activity.mListTxt.add(text);
						}

						// Views are built only after a non-empty parse, which also keeps
						// mListTxt.size() above zero for the width division in initView.
						activity.initView(activity.mListExplosion);
						activity.setListener();
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
				// A malformed response brings the panel back with the failure tip, so the user can
				// tap to try again.
				activity.mDataLoading.setVisibility(View.VISIBLE);
				activity.mDataLoadingTip.setText("数据加载失败");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab1_explosion);
		// The layout must be set before the views are looked up, and initLoadView must run before
		// query, because the FAIL branch writes to mDataLoadingTip.
		InitActionBar("流行款式");
		initHideShowView();
		initLoadView();
		query();
	}

	private void initHideShowView() {
		topView = findViewById(R.id.explosion_top);
	}

	private void initLoadView() {
		mDataLoading = (LinearLayout) findViewById(R.id.include_shujujiazai);
		mDataLoadingTip = (TextView) findViewById(R.id.include_shujujiazai_txt);
		mDataLoadingTip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap starts a new request unless the tip still reads the loading text, which
				// prevents a second request while one is still shown as loading.
				if (!mDataLoadingTip.getText().toString().equals("数据加载中")) {
					query();
				}
			}
		});
	}

	private void query() {
		dialog.show();
		// Page 1 with an empty name asks for every group, each with its first products.
		RequestParams params = ApiRequestFactory.getExplosionList(UserBean.getCurrentUser(ExplosionActivity.this).getUid(), 1, "");
		new HttpRequest(params) {

			@Override
			public void handleResponse(final String response) {
				// The reply is forwarded to the UI thread before being posted, so the handler
				// always touches views from that thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Message message = new Message();
						message.obj = response;
						message.what = SUCCESS;
						ttsHandler.sendMessage(message);
					}
				});
			}

			@Override
			public void handleError(String error) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ttsHandler.sendEmptyMessage(FAIL);
					}
				});
			}
		}.execute();
	}

	private void initView(List<ExplosionBean> mData) {
		// 获取当前页面结构
		rg_nav_radioGroup = (RadioGroup) findViewById(R.id.radiogroup_nav);
		img_nav = (ImageView) findViewById(R.id.imgview_nav);
		mViewPager = (ViewPager) findViewById(R.id.tab4_myneed_viewpage);

		// 给img_nav赋值
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		// Each tab and the underline get an equal share of the screen width. For example, 1080 px
		// with 4 groups gives 270 px each.
		int screenW = outMetrics.widthPixels / mListTxt.size();// 设置img_nav的长度，根据当前设备的宽度/有多少个文字即可
		ViewGroup.LayoutParams layoutParams = img_nav.getLayoutParams();
		layoutParams.width = screenW;// 设置img_nav的长度，根据当前设备的宽度/有多少个文字即可
		img_nav.setLayoutParams(layoutParams);

		// 指定类型,导航下的RadioButton
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < mListTxt.size(); i++) {

			// The id is set to the index, so the checkedId received in onCheckedChanged is also
			// the page index and the child index.
			RadioButton navRadioButton = (RadioButton) mLayoutInflater.inflate(R.layout.nav_radiogroup_item, new RadioGroup(this), false);
			navRadioButton.setId(i);
			navRadioButton.setText(mListTxt.get(i));
			navRadioButton.setLayoutParams(new android.view.ViewGroup.LayoutParams(screenW, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
			rg_nav_radioGroup.addView(navRadioButton);

		}

		// 默认选择第一项
		rg_nav_radioGroup.check(0);
		ExplosionFragmentAdapter mFragmentAdapter = new ExplosionFragmentAdapter(getSupportFragmentManager(), mData, ExplosionActivity.this);
		// Keeps up to four pages on each side of the current one alive, so those fragments create
		// their views, and send their first requests, before they are shown.
		mViewPager.setOffscreenPageLimit(4);
		mViewPager.setAdapter(mFragmentAdapter);
	}

	/**
	 * X position where the underline currently sits; it is the start point of the next slide.
	 */
	private int currentIndicatorLeft = 0;

	private void setListener() {
		// 页面切换时，选中对应的RadioButton
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int position, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				// Clicking the matching tab checks it, so the underline moves through the
				// checked-change listener. The child count guard covers positions that have no
				// tab.
				if (rg_nav_radioGroup != null && rg_nav_radioGroup.getChildCount() > position) {
					rg_nav_radioGroup.getChildAt(position).performClick();
				}
			}
		});

		// 为RadioGroup绑定事件，点击其中一项时，要将页面滑动当选择的位置。图片有一个滑动的过程
		rg_nav_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Because ids equal indexes, checkedId selects the child directly.
				if (rg_nav_radioGroup.getChildAt(checkedId) != null) {
					// 获取点击项距离左边的距离
					TranslateAnimation mTranslateAnimation = new TranslateAnimation(currentIndicatorLeft, rg_nav_radioGroup.getChildAt(checkedId).getLeft(), 0f,
							0f);
					mTranslateAnimation.setInterpolator(new LinearInterpolator());
					// 200毫秒内完成动画
					mTranslateAnimation.setDuration(200);
					// 动画终止时停留在最后一帧
					mTranslateAnimation.setFillAfter(true);
					// 执行位移动画
					img_nav.startAnimation(mTranslateAnimation);
					// 页面滑动至该位置
					mViewPager.setCurrentItem(checkedId, false);
					// 记录点击项距离左边的距离
					currentIndicatorLeft = rg_nav_radioGroup.getChildAt(checkedId).getLeft();
				}
			}
		});

		// A zero-distance animation with fillAfter pins the underline at its starting left edge
		// before any tab change.
		TranslateAnimation mTranslateAnimation = new TranslateAnimation(currentIndicatorLeft, currentIndicatorLeft, 0f, 0f);
		mTranslateAnimation.setInterpolator(new LinearInterpolator());
		// 200毫秒内完成动画
		mTranslateAnimation.setDuration(200);
		// 动画终止时停留在最后一帧
		mTranslateAnimation.setFillAfter(true);
		img_nav.startAnimation(mTranslateAnimation);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops any queued reply so the handler does not act on an activity that is being
		// destroyed.
		ttsHandler.removeCallbacksAndMessages(null);
	}
}
