/*
 * Shows one group as a page of the pager. It starts with the group's top products and first
 * products taken from the bean, then at once requests page PAGE (2) for the group's name. A
 * pull-up appends further pages and a pull-down restarts from page 1. Requests go through
 * ExplosionFragmentRequest, whose callbacks reach the UI thread through the success and error
 * runnables and post to FragmentHandler; the handler replaces the top products, appends the
 * products and refreshes adapter1. Each query shows the activity's dialog and each reply dismisses
 * it. Scrolling the list slides the activity's shared top view out of view or back in.
 */
package com.dranetra.custom.tab1.explosion;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.ExplosionBean;
import com.dranetra.custom.bean.Imgs;
import com.dranetra.custom.bean.Tab3Bean;
import com.dranetra.custom.bean.TopProducts;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.mypulltorefresh.PullToRefreshBase;
import com.dranetra.custom.mypulltorefresh.PullToRefreshBase.Mode;
import com.dranetra.custom.mypulltorefresh.PullToRefreshListView;
import com.dranetra.custom.view.LazyFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class ExplosionFragment extends LazyFragment {

	/**
	 * Group data, page index and owning activity, all supplied by ExplosionFragmentAdapter. The
	 * activity provides the dialog, the toast, the UI thread and the top view.
	 */
	private ExplosionBean bean;
	private int position;
	private ExplosionActivity activity;

	public ExplosionFragment(ExplosionBean bean, int position, ExplosionActivity activity) {
		super();
		this.bean = bean;
		this.position = position;
		this.activity = activity;
	}

	/**
	 * Inflated once and reused, so the lists, the adapter and the first request survive when the
	 * pager recreates this fragment's view.
	 */
	private View rootView;

	private List<TopProducts> mListTopProducts;
	private List<Tab3Bean> mListProducts;

	/**
	 * Tracks whether the top view is hidden, so each slide animation plays only when the scroll
	 * direction changes.
	 */
	private boolean isToolsHide = false;

	/**
	 * Set in onDestroy; replies that arrive after that are ignored.
	 */
	private boolean destroyed = false;

	/**
	 * First visible row and its top pixel from the previous onScroll call, used to tell the scroll
	 * direction.
	 */
	private int mLastFirstPosition;
	private int mLastFirstTop;
	private int touchSlop;

	private TranslateAnimation mHiddenAction;
	private TranslateAnimation mShowAction;
	private View topView;

	private PullToRefreshListView mPullRefreshScrollView;
	/**
	 * Next page to request. It starts at 2 because page 1 came with the activity's groups.
	 */
	private int PAGE = 2;

	/**
	 * A single adapter shows both the top products and the products.
	 */
	private ExplosionTopProductAdapter adapter1;

	private static final int SUCCESS = 1;
	private static final int FAIL = 2;

	FragmentHandler ttsHandler = new FragmentHandler(this);

	static class FragmentHandler extends Handler {

		WeakReference<ExplosionFragment> fragmentRef;

		FragmentHandler(ExplosionFragment fragment) {
			fragmentRef = new WeakReference<ExplosionFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			ExplosionFragment fragment = fragmentRef.get();
			// Replies arriving after the fragment has been collected or destroyed are dropped
			// before any view is touched.
			if (fragment == null || fragment.destroyed) {
				return;
			}
			fragment.activity.dialog.dismiss();
			switch (msg.what) {
			case SUCCESS:
				applyResponse(fragment, (String) msg.obj);
				break;
			case FAIL:
				fragment.activity.Toast("请检查网络设置");
				// A failed load steps PAGE back, but not below 1. For example, a pull-up that
				// moved PAGE from 2 to 3 and then failed returns it to 2, so the next pull-up asks
				// for page 3 again.
				if (fragment.PAGE > 1) {
					fragment.PAGE--;
				}
				fragment.mPullRefreshScrollView.onRefreshComplete();
				break;

			default:
				break;
			}
		}

		private void applyResponse(ExplosionFragment fragment, String response) {
			// The refresh is ended before parsing, so the spinner stops even when parsing throws.
			fragment.mPullRefreshScrollView.onRefreshComplete();
			try {
				JSONObject jb = new JSONObject(response);
				JSONObject content = jb.optJSONObject("content");
				if (content != null) {
					JSONArray arrayTop = content.optJSONArray("top_products");
					// Top products are replaced as a whole only when the reply has some; an empty
					// or missing array keeps the current ones.
					if (arrayTop != null && arrayTop.length() != 0) {
						fragment.mListTopProducts.clear();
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
							// Same image rule as the activity: at least two images are needed, the
							// first is resized to 1080 and the rest to 450.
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
							fragment.mListTopProducts.add(mTopProducts);
						}
						fragment.adapter1.notifyDataSetChanged();
					}

					JSONArray arrayPro = content.optJSONArray("products");
					if (arrayPro != null && arrayPro.length() != 0) {
						// A non-empty page is added to the current products; an empty page leaves
						// both the list and the adapter unchanged. A pull-down empties the list
						// itself before the request.
						for (int l = 0; l < arrayPro.length(); l++) {
							JSONObject objectPro = arrayPro.optJSONObject(l);
							Tab3Bean mTab3Bean = new Tab3Bean();
							String imgProducts = objectPro.optString("img") + "?x-oss-process=image/resize,m_fixed,h_450,w_450";
							mTab3Bean.setImg("http://img1.cdn.example" + imgProducts);
							mTab3Bean.setPrice(objectPro.optString("price"));
							mTab3Bean.setMarket_price(objectPro.optString("market_price"));
							mTab3Bean.setPid(objectPro.optString("pid"));
							mTab3Bean.setName(objectPro.optString("name"));
							mTab3Bean.setOrder(objectPro.optInt("order"));
							fragment.mListProducts.add(mTab3Bean);
						}
						fragment.adapter1.notifyDataSetChanged();
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Builds everything only on the first call; later calls return the cached view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_tab1_explosion, container, false);
			// Page 1 came with the activity's list of groups.
			mListTopProducts = new ArrayList<TopProducts>(bean.getTop_products());
			// The lists are copied, so appending pages and clearing on pull-down leave the bean's
			// lists unchanged.
			mListProducts = new ArrayList<Tab3Bean>(bean.getProducts());
			initAction();
			initListView();
			// Requests page 2 as soon as the view is first built, not when the page becomes
			// visible.
			query();
		}
		// A cached view may still be attached to an earlier container, and a view can have only
		// one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	private void initAction() {
		// 顶部栏由所在的Activity提供
		topView = activity.topView;

		// Hiding slides the view up by its own height (from 0 to -1 times its height), and showing
		// reverses that movement; each takes 500 ms.
		mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f);
		mHiddenAction.setDuration(500);

		mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(500);

		// The smallest distance in pixels that counts as a scroll. It keeps small jitters from
		// toggling the top view.
		touchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
	}

	private void showTop() {
		isToolsHide = false;
		topView.startAnimation(mShowAction);
		// Visibility changes as soon as the animation starts, so layout space is given up or taken
		// back immediately.
		topView.setVisibility(View.VISIBLE);
	}

	private void hideTop() {
		isToolsHide = true;
		topView.startAnimation(mHiddenAction);
		topView.setVisibility(View.GONE);
	}

	private void initListView() {
		mPullRefreshScrollView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_scrollview);

		// Both pull directions are enabled. The (false, true) proxies set the bottom labels for
		// loading more, and the (true, false) proxies set the top labels for refreshing.
		mPullRefreshScrollView.setMode(Mode.BOTH);
		mPullRefreshScrollView.setShowIndicator(false);

		mPullRefreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多");
		mPullRefreshScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("松手加载.");
		mPullRefreshScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载更多");

		mPullRefreshScrollView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
		mPullRefreshScrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("松手刷新");
		mPullRefreshScrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");

		mPullRefreshScrollView.setOnRefreshListener(new ExplosionFragmentRefreshListener(this));

		ListView listMain = mPullRefreshScrollView.getRefreshableView();

		// The adapter receives both lists by reference, so the handler's changes appear after
		// notifyDataSetChanged.
		adapter1 = new ExplosionTopProductAdapter(this.getActivity(), mListTopProducts, getResources().getDisplayMetrics().widthPixels, mListProducts, this);
		listMain.setAdapter(adapter1);

		mPullRefreshScrollView.setOnScrollListener(new ExplosionFragmentScrollListener(this));

	}

	public void query() {
		activity.dialog.show();
		// Requests the page held in PAGE, filtered by this group's name.
		RequestParams params = ApiRequestFactory.getExplosionList(UserBean.getCurrentUser(activity).getUid(), PAGE, bean.getName());
		new ExplosionFragmentRequest(this, params).execute();
	}

	@Override
	protected void lazyLoad() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyed = true;
		// Queued replies are removed as well as flagged, so none reaches views after destruction.
		ttsHandler.removeCallbacksAndMessages(null);
	}

	static class ExplosionFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

		final ExplosionFragment fragment;

		ExplosionFragmentRefreshListener(ExplosionFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Pull-down restarts at page 1 and empties the products right away. The top products
			// stay until the reply replaces them.
			fragment.PAGE = 1;
			fragment.mListProducts.clear();
			fragment.adapter1.notifyDataSetChanged();
			fragment.query();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// PAGE advances before the reply arrives, and a failed request steps it back.
			fragment.PAGE++;
			fragment.query();
		}
	}

	static class ExplosionFragmentScrollListener implements AbsListView.OnScrollListener {

		final ExplosionFragment fragment;

		ExplosionFragmentScrollListener(ExplosionFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// The list also reports while it shows no rows (when the listener is set, or a group
			// has no products): there is no first row to compare then.
			if (view.getChildCount() == 0) {
				return;
			}

			// On the same first row, only a pixel movement larger than touchSlop counts. Rows
			// moving up hide the top view and rows moving down show it. For example, with a
			// touchSlop of 24 and a top going from 0 to -30, the difference of 30 is larger than
			// 24, so the view is hidden if it was shown.
			if (firstVisibleItem == fragment.mLastFirstPosition) {
				if (Math.abs(fragment.mLastFirstTop - view.getChildAt(0).getTop()) > fragment.touchSlop) {
					if (view.getChildAt(0).getTop() < fragment.mLastFirstTop && !fragment.isToolsHide) {
						fragment.hideTop();
					} else if (view.getChildAt(0).getTop() > fragment.mLastFirstTop && fragment.isToolsHide) {
						fragment.showTop();
					}
				}
			} else if (firstVisibleItem < fragment.mLastFirstPosition && fragment.isToolsHide) {
				fragment.showTop();
			} else if (firstVisibleItem > fragment.mLastFirstPosition && !fragment.isToolsHide) {
				fragment.hideTop();
			}
			// Saved for the next call, whether or not the top view changed.
			fragment.mLastFirstPosition = firstVisibleItem;
			fragment.mLastFirstTop = view.getChildAt(0).getTop();

		}
	}

	/**
	 * Runs on the UI thread and wraps the response in a SUCCESS message for the fragment's
	 * handler.
	 */
	static class ExplosionFragmentSuccessRunnable implements Runnable {

		final ExplosionFragmentRequest request;
		final String response;

		ExplosionFragmentSuccessRunnable(ExplosionFragmentRequest request, String response) {
			this.request = request;
			this.response = response;
		}

		@Override
		public void run() {
			Message msg = new Message();
			msg.obj = response;
			msg.what = SUCCESS;
			request.fragment.ttsHandler.sendMessage(msg);
		}
	}

	/**
	 * Runs on the UI thread and posts FAIL; the handler receives only the code.
	 */
	static class ExplosionFragmentErrorRunnable implements Runnable {

		final ExplosionFragmentRequest request;
		final String error;

		ExplosionFragmentErrorRunnable(ExplosionFragmentRequest request, String error) {
			this.request = request;
			this.error = error;
		}

		@Override
		public void run() {
			request.fragment.ttsHandler.sendEmptyMessage(FAIL);
		}
	}

	/**
	 * Request bound to one fragment. Both outcomes are sent to the UI thread through the
	 * fragment's activity before they reach FragmentHandler.
	 */
	static class ExplosionFragmentRequest extends HttpRequest {

		final ExplosionFragment fragment;

		ExplosionFragmentRequest(ExplosionFragment fragment, RequestParams params) {
			super(params);
			this.fragment = fragment;
		}

		@Override
		public void handleResponse(final String response) {
			fragment.activity.runOnUiThread(new ExplosionFragmentSuccessRunnable(this, response));
		}

		@Override
		public void handleError(final String error) {
			fragment.activity.runOnUiThread(new ExplosionFragmentErrorRunnable(this, error));
		}
	}
}
