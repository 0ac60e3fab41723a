/*
 * Shows one product's detail page. onCreate wires views and listeners, then starts the detail and
 * recommendation requests, whose numbered outcomes come back as messages to MallDetailHandler. A
 * detail reply fills mData, the price texts, the carousel, the evaluation preview and the section
 * offsets, and the later actions (collect, cart, chat, share, try-on) read mData or those texts. A
 * translucent top bar fades in with scrolling and, together with the bottom bar, slides away on
 * downward scrolls, driven by the scroll view's callbacks. Weibo sharing goes out through
 * mWeiboShareAPI, and the result returns via onNewIntent into onResponse.
 */
package com.dranetra.custom.malldetail;

import a.does.not.Exists2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.ADInfo;
import com.dranetra.custom.bean.CartBean;
import com.dranetra.custom.bean.CollectBean;
import com.dranetra.custom.bean.ProductBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.BeanParser;
import com.dranetra.custom.login.LoginActivity;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.malldetail.evaluate.EvaluateAdapter;
import com.dranetra.custom.malldetail.image.ImageActivity;
import com.dranetra.custom.mypulltorefresh.PullToRefreshScrollView3;
import com.dranetra.custom.util.DensityUtil;
import com.dranetra.custom.view.ImageCycleView;
import com.dranetra.custom.view.MListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.utils.Utility;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail screen that also receives Weibo share results through IWeiboHandler.Response.
 */
public class MallDetailActivity extends BaseActivity implements
		IWeiboHandler.Response {
	public static final String PID_MALL_DETAIL = "productId";
	/**
	 * Values of the "from" extra; the chat button finishes this screen before opening chat when
	 * the extra equals FROM_CUSTOM.
	 */
	public static final String FROM = "from";
	public static final String FROM_CUSTOM = "from_custom";

	/**
	 * Message codes sent by the request classes to MallDetailHandler, one success code and one
	 * failure code per request. A failure caused by the transport carries its error text as obj.
	 */
	private static final int PRODUCT_DETAIL_SUCCESS = 101;
	private static final int PRODUCT_DETAIL_FAIL = 102;

	/**
	 * In this pair the success code is the higher number, the reverse of the other pairs.
	 */
	private static final int DELETE_COLLECT_SUCCESS = 104;
	private static final int DELETE_COLLECT_FAIL = 103;

	private static final int PRODUCT_Collect_SUCCESS = 105;
	private static final int PRODUCT_Collect_FAIL = 106;

	private static final int PRODUCT_CART1_SUCCESS = 111;
	private static final int PRODUCT_CART1_FAIL = 112;

	private static final int PRODUCT_DETAIL_RECOMMEND_SUCCESS = 109;
	private static final int PRODUCT_DETAIL_RECOMMEND_FAIL = 110;

	/**
	 * Mutated backgrounds of the top bar and the strip behind it. Alpha 0 is clear and 255 opaque;
	 * onSlide, initAlphaZeroView and the tab jumps set it.
	 */
	Drawable bgNavBarDrawable;
	Drawable bgNavBarDrawable1;

	PullToRefreshScrollView3 mPullRefreshScrollView;
	private View bottomView;
	/**
	 * Created with the screen. Request classes post to it through handlerOf, and onDestroy removes
	 * its pending messages.
	 */
	private MallDetailHandler ttsHandler = new MallDetailHandler(this);
	/**
	 * Null until a detail reply of type "1" is parsed. addCollectProduct and productCart return
	 * early while it is null, and every refresh replaces it.
	 */
	ProductBean mData;
	private GridView horizontalGridView;
	private List<ProductBean> mListRecommend;// 约定推荐数据
	private MallDetailRecommendAdapter mRecommendAdapter;// 约定推荐适配器
	private LinearLayout mDataLoading;// 加载loading界面
	TextView txtPicAndTxt;
	TextView txtPicAndTxt1;
	private TextView txtProductParameter1;
	TextView txtProductParameter;
	TextView txtEvaluate;
	private TextView txtEvaluate1;
	TextView txtBabyTxt;
	TextView txtBabyTxt1;
	TextView mDataLoadingTip;
	TextView left;
	TextView right;
	/**
	 * Last alpha onSlide applied, so an equal value is skipped; initAlphaZeroView resets it to 0.
	 */
	int malpha;
	private View navBar;
	private View vv;
	int alphaMax = 180;
	TextView price1;
	TextView price2;
	TextView marketPrice1;
	TextView marketPrice2;
	private TranslateAnimation mShowAction_bottom;
	private TranslateAnimation mHiddenAction_bottom;
	private TranslateAnimation mShowAction;
	private TranslateAnimation mHiddenAction;
	/**
	 * Highlighted section tab: 0 detail, 1 parameters, 2 evaluations, -1 none. initAlphaZeroView
	 * in onCreate replaces the starting 0 with -1.
	 */
	int currentItem = 0;
	/**
	 * Scroll position from the previous onScroll call, compared with the new one to find the
	 * direction.
	 */
	int scrollYY = 0;
	/**
	 * True while the bars are hidden. showTop and hideTop set it, and onScroll reads it so each
	 * animation starts once per change.
	 */
	boolean isToolsHide = false;
	/**
	 * Set by the bottom buttons right before productCart. Only "buy" selects buy mode, so the
	 * empty start value means cart.
	 */
	String what = "";
	private final String WHAT_CART = "cart";
	private final String WHAT_BUY = "buy";
	/**
	 * Assigned only through setWeiboApi; onNewIntent skips Weibo answers while it is null.
	 */
	private IWeiboShareAPI mWeiboShareAPI = null;
	/**
	 * Carousel entries rebuilt from mData's images on each detail load; the image click reads them
	 * to list all URLs.
	 */
	private ArrayList<ADInfo> infos_1 = new ArrayList<ADInfo>();
	private ImageCycleView mAdView;
	/**
	 * Last known collected state on the server. parseDetail and the collect and delete success
	 * messages set it, and addCollectProduct reads it to choose between add and delete.
	 */
	private Boolean isCollect = false;

	static {
		fixHelper.fixfunc(new int[]{718, 719, 720, 721, 722, 723, 724, 725, 726, 727, 728, 729, 730, 731, 732, 733, 734,
				735, 736, 737, 738, 739, 740, 741, 742, 743, 744});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	/**
	 * Static accessors for the separate listener and request classes, which cannot reach these
	 * private members directly.
	 */
	static MallDetailHandler handlerOf(MallDetailActivity activity) {
		return activity.ttsHandler;
	}

	static IWeiboShareAPI weiboApiOf(MallDetailActivity activity) {
		return activity.mWeiboShareAPI;
	}

	static IWeiboShareAPI setWeiboApi(MallDetailActivity activity, IWeiboShareAPI api) {
		activity.mWeiboShareAPI = api;
		return api;
	}

	static void callSendMessage(MallDetailActivity activity, boolean wechat, boolean wechatCircle, boolean weibo,
			boolean qq, boolean qzone, boolean sms) {
		activity.sendMessage(wechat, wechatCircle, weibo, qq, qzone, sms);
	}

	/**
	 * 处理控制Message
	 * 
	 */
	private static class MallDetailHandler extends Handler {
		/**
		 * Holds the screen only softly, so queued messages do not keep it strongly reachable.
		 */
		SoftReference<MallDetailActivity> activityRef = null;

		MallDetailHandler(MallDetailActivity activity) {
			activityRef = new SoftReference<MallDetailActivity>(activity);
		}

		/**
		 * Codes without a case, the delete failure 103 and the recommendation failure 110, fall to
		 * default and change nothing on screen.
		 */
		@Override
		public void handleMessage(Message msg) {
			MallDetailActivity activity = activityRef.get();
			switch (msg.what) {
			case PRODUCT_DETAIL_SUCCESS:
				try {
					// Stopped before parsing, so a reply that fails to parse still ends the
					// refresh.
					activity.mPullRefreshScrollView.onRefreshComplete();
					parseDetail(activity, (String) msg.obj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case PRODUCT_DETAIL_FAIL:
				activity.mPullRefreshScrollView.onRefreshComplete();
				activity.Toast("查询商品详情失败失败");
				// Once the tip no longer reads the loading text, a tap on it retries the request.
				activity.mDataLoadingTip.setText("查询失败，点击重试");
				break;
			// The collected look is undone only on the server's success, keeping isCollect in step
			// with the saved state.
			case DELETE_COLLECT_SUCCESS:
				((TextView) activity.findViewById(R.id.malldetail_shoucangIcon))
						.setText(R.string.shoucang_unselect);
				((TextView) activity.findViewById(R.id.malldetail_shoucangTxt))
						.setText("收藏");
				activity.isCollect = false;
				break;
			case PRODUCT_Collect_SUCCESS:
				activity.Toast("加入收藏成功");
				((TextView) activity.findViewById(R.id.malldetail_shoucangIcon))
						.setText(R.string.shoucang_select);
				((TextView) activity.findViewById(R.id.malldetail_shoucangTxt))
						.setText("已收藏");
				activity.isCollect = true;
				break;
			case PRODUCT_Collect_FAIL:
				activity.Toast("加入收藏失败");
				break;
			case PRODUCT_CART1_SUCCESS:
				activity.Toast("加入购物车成功");
				break;
			case PRODUCT_CART1_FAIL:
				activity.Toast("加入购物车失败");
				break;
			case PRODUCT_DETAIL_RECOMMEND_SUCCESS:
				try {
					parseRecommend(activity, (String) msg.obj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		}

		/**
		 * 解析推荐商品数据
		 * 
		 * @throws JSONException
		 */
		private void parseRecommend(MallDetailActivity activity, String jsonStr)
				throws JSONException {
			// A type other than "1", or an empty or missing content array, leaves the grid as it
			// was.
			JSONObject json = new JSONObject(jsonStr);
			if (json.optString("type").equals("1")) {// 成功的
				JSONArray jsonArray = json.optJSONArray("content");
				if (jsonArray != null && jsonArray.length() != 0) {
					// 解析商品列表数据
					activity.mListRecommend = new ArrayList<ProductBean>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject content = jsonArray.optJSONObject(i);
						ProductBean productBean = new ProductBean();
						productBean.setProduct_id(content.optString("pid"));
						productBean.setName(content.optString("name"));
						productBean.setPrice(content.optString("price"));
						// Each image path is joined to the shop host with a query asking for a
						// fixed 450 by 450 resize.
						productBean.setImages("http://www.shop.example"
								+ content.optString("img")
								+ "?x-oss-process=image/resize,m_fixed,h_450,w_450");
						productBean.setUnit(content.optString("unit"));
						activity.mListRecommend.add(productBean);
					}

					// 根据分辨率来设置item的宽度
					activity.horizontalGridView = ((GridView) activity
							.findViewById(R.id.activity_malldetail_recommend));
					// 获取GridView中显示的item的个数
					int itemCount = activity.mListRecommend.size();
					// The grid holds every item in one row. With density 2 the width is 84 px, so
					// with 5 items the total width is (84 + 6 * 2) * 5 = 480 px and there are 5 columns.
					int width = DensityUtil.dpToPx(KubuApplication.getInstance(),
							42.0F);
					// 根据item个数设置这些item的大小
					DisplayMetrics dm = new DisplayMetrics();
					activity.getWindowManager().getDefaultDisplay()
							.getMetrics(dm);
					float density = dm.density;
					// 设置horizontalGridView的总大小，总宽度，及每行显示的个数
					android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
							(int) ((width + 6 * density) * itemCount),
							LinearLayout.LayoutParams.MATCH_PARENT);
					// The grid's width is fixed to the computed total, so it can exceed the
					// screen.
					activity.horizontalGridView.setLayoutParams(params);
					// 设置每个列的宽度
					activity.horizontalGridView.setColumnWidth(width);
					// NO_STRETCH keeps each column at the 42 dp width instead of stretching
					// columns to fill spare space.
					activity.horizontalGridView.setHorizontalSpacing(15);
					activity.horizontalGridView.setStretchMode(GridView.NO_STRETCH);
					activity.horizontalGridView.setNumColumns(itemCount);
					activity.mRecommendAdapter = new MallDetailRecommendAdapter(
							activity, activity.mListRecommend);
					activity.horizontalGridView.setAdapter(activity.mRecommendAdapter);
				}
			}
		}

		/**
		 * 解析产品详情数据
		 * 
		 * @throws JSONException
		 */
		private void parseDetail(MallDetailActivity activity, String jsonStr)
				throws JSONException {
			// Type "1" fills the page, type "2" shows the no-data view, and any other type leaves
			// the loading view up.
			JSONObject json = new JSONObject(jsonStr);
			if (json.optString("type").equals("1")) {// 成功的
				// 解析详情数据
				JSONObject jsonObject = json.getJSONObject("content");
				// mData must be replaced before initData and initAdViewData, which both read it.
				activity.mData = BeanParser.parseProduct(jsonObject.toString());
				activity.initData();
				activity.initAdViewData();

				// Any value other than "1" shows the not-collected look.
				if (activity.mData.getIscollect().equals("1")) {
					((TextView) activity.findViewById(R.id.malldetail_shoucangIcon))
							.setText(R.string.shoucang_select);
					((TextView) activity.findViewById(R.id.malldetail_shoucangTxt))
							.setText("已收藏");
					activity.isCollect = true;
				} else {
					((TextView) activity.findViewById(R.id.malldetail_shoucangIcon))
							.setText(R.string.shoucang_unselect);
					((TextView) activity.findViewById(R.id.malldetail_shoucangTxt))
							.setText("收藏");
					activity.isCollect = false;
				}

				// 按计量单位显示大货起批量
				TextView dahuoView = (TextView) activity.findViewById(R.id.malldetail_dahuo);
				// Units other than M, Y and KG leave the bulk-minimum text as the layout has it.
				switch (activity.mData.getUnit()) {
				case "M":
					dahuoView.setText("大货31m起批");
					break;
				case "Y":
					dahuoView.setText("大货31y起批");
					break;
				case "KG":
					dahuoView.setText("大货11kg起批");
					break;
				default:
					break;
				}
				((MListView) activity.findViewById(R.id.activity_malldetail_parameters))
						.setAdapter(new MallDetailParametersAdapter(activity, activity.mData.getParameters()));
				((MListView) activity.findViewById(R.id.activity_malldetail_detail_imgs))
						.setAdapter(new MallDetailDetailImgsAdapter(activity, activity.mData.getDetail_imgs()));
				// 隐藏loading
				activity.mDataLoading.setVisibility(View.GONE);

			} else if (json.optString("type").equals("2")) {
				// mData and the loading view are left as they were; the back button on the no-data
				// view closes the screen.
				activity.findViewById(R.id.fragment_tab4_order_tab1_nomessage)
						.setVisibility(View.VISIBLE);
				activity.findViewById(R.id.actionbar_left2).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								activity.finish();
							}
						});
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_malldetail);
		// Order matters here. initActionBar2 finds the tab views and drawables its own
		// initAlphaZeroView call needs. initView must find mAdView before initHeightAdView sizes
		// it, and initLoading must find mDataLoadingTip before queryPidProduct writes to it.
		initActionBar2();
		initView();
		initLoading();
		initViewRecommend();
		initBottomView();
		initHeightAdView();
		// The top bar slides up out of view and the bottom bar down, each in 500 ms.
		mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
		mShowAction.setDuration(500);
		mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
		mHiddenAction.setDuration(500);
		// Fractions are of the view's own height: -1 is one height above its place, 1 one height
		// below, and 0 its place.
		mShowAction_bottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		mShowAction_bottom.setDuration(500);
		mHiddenAction_bottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
		mHiddenAction_bottom.setDuration(500);
		// Both requests run at once; they fill separate views, so their replies may arrive in
		// either order.
		queryPidProduct();
		queryRecommend();
	}

	/**
	 * The Weibo client answers a share by starting this screen again; the answer goes to onResponse.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Answers are read only once setWeiboApi has supplied the API object.
		if (mWeiboShareAPI != null) {
			mWeiboShareAPI.handleWeiboResponse(intent, this);
		}
	}

	private void initActionBar2() {
		navBar = findViewById(R.id.malldetail_navbar);
		vv = findViewById(R.id.malldetail_vv);
		left = (TextView) findViewById(R.id.malldetail_left);
		right = (TextView) findViewById(R.id.malldetail_right);
		txtBabyTxt = (TextView) findViewById(R.id.malldetail_baby);
		txtBabyTxt1 = (TextView) findViewById(R.id.malldetail_baby1);
		txtPicAndTxt = (TextView) findViewById(R.id.malldetail_pic);
		txtPicAndTxt1 = (TextView) findViewById(R.id.malldetail_pic1);
		txtProductParameter = (TextView) findViewById(R.id.malldetail_parameter);
		txtProductParameter1 = (TextView) findViewById(R.id.malldetail_parameter1);
		txtEvaluate = (TextView) findViewById(R.id.malldetail_evaluate);
		txtEvaluate1 = (TextView) findViewById(R.id.malldetail_evaluate1);
		// mutate gives each view its own drawable state, so alpha changes don't spread to other
		// users of the same background.
		bgNavBarDrawable = navBar.getBackground().mutate();
		bgNavBarDrawable1 = vv.getBackground().mutate();
		// Needs every tab view and both drawables found above, so it must stay after them.
		initAlphaZeroView();
		left.setOnClickListener(new MallDetailActivity$9(this));
		right.setOnClickListener(new MallDetailActivity$25(this));
		// The txtBabyTxt tab scrolls to the top; the three section tabs jump to their sections.
		txtBabyTxt.setOnClickListener(new MallDetailActivity$5(this));
		txtPicAndTxt.setOnClickListener(new MallDetailActivity$6(this));
		txtProductParameter.setOnClickListener(new MallDetailActivity$7(this));
		txtEvaluate.setOnClickListener(new MallDetailActivity$8(this));
	}

	/**
	 * 请求产品推荐数据
	 */
	private void queryRecommend() {
		// The recommendation request sends only the product id, not the user id that the detail
		// request adds.
		new MallDetailActivity$1(this, ApiRequestFactory.getProductExtra(getIntent().getStringExtra(PID_MALL_DETAIL))).execute();
	}

	/**
	 * Finds the page's views and attaches their click listeners; the scroll view's two listeners
	 * drive refresh and the scroll effects.
	 */
	private void initView() {
		mPullRefreshScrollView = (PullToRefreshScrollView3) findViewById(R.id.malldetail_scroll);
		// The page itself scrolls inside the pull view's ScrollView.
		getLayoutInflater().inflate(R.layout.malldetail_content, mPullRefreshScrollView.getRefreshableView());
		mPullRefreshScrollView.setOnRefreshListener(new MallDetailActivity$19(this));
		// MallDetailActivity$12 turns scroll movement into bar fading, bar hiding and tab
		// highlighting.
		mPullRefreshScrollView.setOnTouchEventMoveListenrer(new MallDetailActivity$12(this));
		mAdView = (ImageCycleView) findViewById(R.id.malldetail_ad);
		price1 = (TextView) findViewById(R.id.malldetail_price1);
		price2 = (TextView) findViewById(R.id.malldetail_price2);
		marketPrice1 = (TextView) findViewById(R.id.malldetail_marketPrice1);
		marketPrice2 = (TextView) findViewById(R.id.malldetail_marketPrice2);
		findViewById(R.id.malldetail_try).setOnClickListener(new MallDetailActivity$2(this));
		findViewById(R.id.malldetail_shoucang).setOnClickListener(new MallDetailActivity$3(this));
		findViewById(R.id.malldetail_notes).setOnClickListener(new MallDetailActivity$4(this));
		findViewById(R.id.malldetail_totop).setOnClickListener(new MallDetailActivity$5(this));
		findViewById(R.id.malldetail_evaluate_all).setOnClickListener(new MallDetailActivity$13(this));
	}

	/**
	 * The loading tip doubles as the retry button.
	 */
	private void initLoading() {
		mDataLoading = (LinearLayout) findViewById(R.id.include_shujujiazai);
		mDataLoadingTip = (TextView) findViewById(R.id.include_shujujiazai_txt);
		mDataLoadingTip.setOnClickListener(new MallDetailActivity$20(this));
	}

	/**
	 * Starts with an empty list; parseRecommend replaces it and the grid's adapter when
	 * recommendations arrive.
	 */
	private void initViewRecommend() {
		horizontalGridView = (GridView) findViewById(R.id.activity_malldetail_recommend);
		mListRecommend = new ArrayList<ProductBean>();
	}

	/**
	 * Rewrites every product view from mData. It is called after each parsed detail reply, so a
	 * refresh replaces all values.
	 */
	private void initData() {
		((TextView) findViewById(R.id.malldetail_name)).setText(mData.getName());
		((TextView) findViewById(R.id.malldetail_tip)).setText(mData.getTip());
		((TextView) findViewById(R.id.malldetail_visit)).setText("浏览 " + mData.getVisit_count());
		((TextView) findViewById(R.id.malldetail_sale)).setText("销量 " + mData.getSale_count());
		// Sample cloth is priced per metre, bulk per the product's unit.
		marketPrice1.setText("￥" + mData.getMarket_price());
		marketPrice2.setText("/M");
		price1.setText("￥" + mData.getPrice());
		price2.setText("/" + mData.getUnit());
		((TextView) findViewById(R.id.malldetail_transaction)).setText("成交 " + mData.getTransaction_complete_times());
		((TextView) findViewById(R.id.malldetail_evaluate_number)).setText("评价(" + mData.getEvaluate_number() + ")");
		// The preview rows carry no trade type; an empty one leaves the type line blank.
		LinearLayout evaluates = (LinearLayout) findViewById(R.id.malldetail_evaluate_list);
		// Cleared first so a refresh does not append a second set of preview rows.
		evaluates.removeAllViews();
		EvaluateAdapter evaluateAdapter = new EvaluateAdapter(this, mData.getEvaluateBean());
		for (int i = 0; i < mData.getEvaluateBean().size(); i++) {
			mData.getEvaluateBean().get(i).setType("");
			evaluates.addView(evaluateAdapter.getView(i, null, evaluates));
		}
		// Hides the no-data view that a type "2" reply may have shown.
		findViewById(R.id.fragment_tab4_order_tab1_nomessage).setVisibility(View.GONE);
		// Once laid out, the tabs learn where each section starts, counted so that a jump puts
		// the section just below the top bar.
		mPullRefreshScrollView.post(new Runnable() {
			@Override
			public void run() {
				// Example: a 120 px top area gives an offset of 190. A section whose top is 2000
				// stores 2190, and its tab scrolls to 2190 - 310 = 1880, which puts the section
				// 120 px down the view.
				int offset = 310 - findViewById(R.id.malldetail_top).getHeight();
				mPullRefreshScrollView.xiangqingY = findViewById(R.id.malldetail_section_detail).getTop() + offset;
				mPullRefreshScrollView.canshuY = findViewById(R.id.malldetail_section_parameter).getTop() + offset;
				mPullRefreshScrollView.pingjiaY = findViewById(R.id.malldetail_section_evaluate).getTop() + offset;
			}
		});
	}

	private void initAdViewData() {
		// Cleared so a refresh does not double the carousel.
		infos_1.clear();
		for (int i = 0; i < mData.getImgs().size(); i++) {
			ADInfo info = new ADInfo();
			info.setImg(mData.getImgs().get(i).getImg());
			infos_1.add(info);
		}
		// mAdCycleViewListener is a field initialised with the screen, so it exists before the
		// first load.
		mAdView.setImageResources(infos_1, mAdCycleViewListener);
	}

	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			ImageLoader.getInstance().displayImage(imageURL, imageView,
					KubuApplication.getInstance().getOptions());
		}

		// Opens the image viewer at the tapped position with all URLs, the product id, an origin
		// tag and downloading allowed.
		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			// Collects every carousel URL so the viewer can page through all of them, starting
			// from the tapped position.
			ArrayList<String> urls = new ArrayList<String>();
			for (int i = 0; i < infos_1.size(); i++) {
				urls.add(infos_1.get(i).getImg());
			}

			Intent intent = new Intent(MallDetailActivity.this,
					ImageActivity.class);
			intent.putExtra("image_position", position);
			intent.putStringArrayListExtra("infoList", urls);
			intent.putExtra("pid", mData.getProduct_id());
			intent.putExtra("from", "MallDetailActivity");
			intent.putExtra("isdownload", true);
			startActivity(intent);
		}

	};

	/**
	 * The product images are square, so the carousel is as high as the screen is wide.
	 */
	private void initHeightAdView() {
		mAdView.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
	}

	private void initBottomView() {
		bottomView = findViewById(R.id.malldetail_bottom);
		findViewById(R.id.malldetail_addcart).setOnClickListener(new MallDetailActivity$21(this));
		findViewById(R.id.malldetail_choose).setOnClickListener(new MallDetailActivity$22(this));
		findViewById(R.id.malldetail_buy).setOnClickListener(new MallDetailActivity$23(this));
		findViewById(R.id.malldetail_kefu).setOnClickListener(new MallDetailActivity$24(this));
		findViewById(R.id.malldetail_cart).setOnClickListener(new MallDetailActivity$10(this));
	}

	/**
	 * Shares to Weibo. The flags are, in order: text, image, web page, music, video and voice.
	 */
	private void sendMessage(boolean wechat, boolean wechatCircle, boolean weibo,
			boolean qq, boolean qzone, boolean sms) {
		// A missing or unsupported client gets only a toast, and nothing is sent.
		if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
			// Clients from API level 10351 take several objects in one message.
			if (mWeiboShareAPI.getWeiboAppSupportAPI() >= 10351) {
				WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
				if (wechat) {
					TextObject textObject = new TextObject();
					// Built from the displayed texts: the name, then for example "样布￥12/M", then
					// "大货￥30/KG".
					textObject.text = mData.getName() + " 样布" + marketPrice1.getText() + marketPrice2.getText()
							+ " 大货" + price1.getText() + price2.getText();
					weiboMessage.textObject = textObject;
				}
				if (wechatCircle) {
					// Draws the carousel as shown into a bitmap of its size. RGB_565 has no alpha
					// and takes 2 bytes per pixel, so 1080 by 1080 is about 2.3 MB.
					Bitmap bitmap = Bitmap.createBitmap(mAdView.getWidth(), mAdView.getHeight(), Bitmap.Config.RGB_565);
					mAdView.draw(new Canvas(bitmap));
					ImageObject imageObject = new ImageObject();
					imageObject.setImageObject(bitmap);
					weiboMessage.imageObject = imageObject;
				}
				if (weibo) {
					weiboMessage.mediaObject = getWebpageObj();
				}
				SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
				// The current time in milliseconds serves as the transaction id.
				request.transaction = String.valueOf(System.currentTimeMillis());
				request.multiMessage = weiboMessage;
				mWeiboShareAPI.sendRequest(this, request);
			} else {
				// Only the first five flags are passed on, and of those only the web-page flag is
				// used.
				sendSingleMessage(wechat, wechatCircle, weibo, qq, qzone);
			}
		} else {
			Toast("微博客户端不支持 SDK 分享或微博客户端未安装或微博客户端是非官方版本。");
		}
	}

	/**
	 * Older clients take one object: the web page.
	 */
	private void sendSingleMessage(boolean wechat, boolean wechatCircle, boolean weibo,
			boolean qq, boolean qzone) {
		WeiboMessage weiboMessage = new WeiboMessage();
		if (weibo) {
			weiboMessage.mediaObject = getWebpageObj();
		}
		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = weiboMessage;
		mWeiboShareAPI.sendRequest(this, request);
	}

	/**
	 * Highlights section tab what. Its companion view is shown and every other companion,
	 * txtBabyTxt1 included, is hidden. Its text turns theme red while the other tabs turn black,
	 * at full opacity, replacing any fade onSlide set. A value outside 0 to 2 leaves no section
	 * tab highlighted.
	 */
	final void setDefault(int what) {
		currentItem = what;
		int black = ContextCompat.getColor(this, R.color.app_black);
		int red = ContextCompat.getColor(this, R.color.theme_color2);
		txtBabyTxt1.setVisibility(View.GONE);
		txtPicAndTxt1.setVisibility(what == 0 ? View.VISIBLE : View.GONE);
		txtProductParameter1.setVisibility(what == 1 ? View.VISIBLE : View.GONE);
		txtEvaluate1.setVisibility(what == 2 ? View.VISIBLE : View.GONE);
		txtBabyTxt.setTextColor(black);
		txtPicAndTxt.setTextColor(what == 0 ? red : black);
		txtProductParameter.setTextColor(what == 1 ? red : black);
		txtEvaluate.setTextColor(what == 2 ? red : black);
	}

	/**
	 * 加入收藏
	 */
	final void addCollectProduct() {
		// Login is checked before data, so a signed-out user goes to login even while the page is
		// loading.
		if (!UserBean.isLogin(this)) {
			startActivity(new Intent(this, LoginActivity.class));
			Toast("请先登录");
			return;
		}
		if (mData == null) {
			return;
		}
		// isCollect chooses delete or add; the icon flips only when the server's success message
		// arrives.
		if (isCollect) {
			deleteCollect();
		} else {
			userCollect();
		}
	}

	private void userCollect() {
		UserBean user = UserBean.getCurrentUser(this);
		// The add-collect call takes a list; here it holds one entry carrying just the product id.
		List<CollectBean> collects = new ArrayList<CollectBean>();
		CollectBean collect = new CollectBean();
		collect.setProduct_id(mData.getProduct_id());
		collects.add(collect);
		new MallDetailActivity$17(this, ApiRequestFactory.addCollect(user.getUid(), collects, user.getPassword())).execute();
	}

	/**
	 * 查询产品的详情,类似于刷新
	 */
	final void queryPidProduct() {
		// Set before the request, so the retry tap is ignored until a failure replaces this text.
		mDataLoadingTip.setText("数据加载中");
		new MallDetailActivity$11(this, ApiRequestFactory.getProductDetail(getIntent().getStringExtra(PID_MALL_DETAIL),
				UserBean.getCurrentUser(this).getUid())).execute();
	}

	/**
	 * The look at the top of the page: clear bars and tab texts, opaque round buttons.
	 */
	final void initAlphaZeroView() {
		// Texts keep their hues at alpha 0, so onSlide later only has to raise the alpha on the
		// same red and black.
		bgNavBarDrawable.setAlpha(0);
		bgNavBarDrawable1.setAlpha(0);
		left.getBackground().setAlpha(255);
		right.getBackground().setAlpha(255);
		txtBabyTxt.setTextColor(Color.argb(0, 250, 79, 72));
		txtBabyTxt1.setTextColor(Color.argb(0, 250, 79, 72));
		txtPicAndTxt.setTextColor(Color.argb(0, 0, 0, 0));
		txtProductParameter.setTextColor(Color.argb(0, 0, 0, 0));
		txtEvaluate.setTextColor(Color.argb(0, 0, 0, 0));
		txtBabyTxt1.setVisibility(View.VISIBLE);
		txtPicAndTxt1.setVisibility(View.GONE);
		txtProductParameter1.setVisibility(View.GONE);
		txtEvaluate1.setVisibility(View.GONE);
		malpha = 0;
		// -1 lets the first section callback from MallDetailActivity$12 take effect.
		currentItem = -1;
	}

	final void showTop() {
		findViewById(R.id.malldetail_top).startAnimation(mShowAction);
		findViewById(R.id.malldetail_top).setVisibility(View.VISIBLE);
		bottomView.startAnimation(mShowAction_bottom);
		bottomView.setVisibility(View.VISIBLE);
		// isToolsHide mirrors the last call, so onScroll does not replay the animation on every
		// move.
		isToolsHide = false;
	}

	final void hideTop() {
		findViewById(R.id.malldetail_top).startAnimation(mHiddenAction);
		findViewById(R.id.malldetail_top).setVisibility(View.GONE);
		bottomView.startAnimation(mHiddenAction_bottom);
		bottomView.setVisibility(View.GONE);
		isToolsHide = true;
	}

	/**
	 * Opens the purchase sheet; "buy" makes it add the item and go on to the cart itself.
	 */
	final void productCart() {
		if (!UserBean.isLogin(this)) {
			startActivity(new Intent(this, LoginActivity.class));
			Toast("请先登录");
			return;
		}
		if (mData == null) {
			return;
		}
		// The sheet is in buy mode only when what equals "buy"; the empty start value counts as
		// cart.
		MallParameterDialog dialog = new MallParameterDialog(this, what.equals(WHAT_BUY));
		dialog.setMessage(mData);
		// MallDetailActivity$15 hands the confirmed option back to addProductCart.
		dialog.setYesOnclickListener(new MallDetailActivity$15(this));
		dialog.show();
	}

	/**
	 * opPid carries the option's code: the purchase type the sheet chose ("0" colour card, "1"
	 * sample, "2" bulk).
	 */
	final void addProductCart(int opCount, String opColor, String opPid) {
		UserBean user = UserBean.getCurrentUser(this);
		CartBean cartBean = new CartBean();
		cartBean.setPid(mData.getProduct_id());
		cartBean.setColor(opColor);
		// The count goes as a decimal string, e.g. 3 becomes "3".
		cartBean.setQuantity(String.valueOf(opCount));
		cartBean.setType(opPid);
		// The outcome returns through MallDetailActivity$16 as code 111 or 112.
		new MallDetailActivity$16(this, ApiRequestFactory.addToCart(cartBean, user.getUid(), user.getPassword())).execute();
	}

	/**
	 * 删除收藏
	 */
	private void deleteCollect() {
		UserBean user = UserBean.getCurrentUser(this);
		// The outcome returns through MallDetailActivity$18 as code 104 or 103.
		new MallDetailActivity$18(this, ApiRequestFactory.removeCollect(user.getUid(), mData.getProduct_id(), user.getPassword())).execute();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The carousel pauses while the screen is hidden and resumes in onResume.
		mAdView.pushImageCycle();
	}

	@Override
	public void onResume() {
		super.onResume();
		mAdView.startImageCycle();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mAdView.pushImageCycle();
		// Drops the messages already queued for the handler.
		ttsHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * 微博客户端 SDK 响应微博客户端请求后，请求结果通过该接口回调返回。
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Error codes other than these three show nothing.
		switch (baseResp.errCode) {
		case WBConstants.ErrorCode.ERR_OK:
			Toast("分享成功");
			break;
		case WBConstants.ErrorCode.ERR_CANCEL:
			Toast("取消分享");
			break;
		case WBConstants.ErrorCode.ERR_FAIL:
			Toast("分享失败：" + baseResp.errMsg);
			break;
		}
	}

	/**
	 * The product's share page, with a small picture of the carousel as its thumbnail.
	 */
	private WebpageObject getWebpageObj() {
		WebpageObject mediaObject = new WebpageObject();
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = mData.getName();
		mediaObject.description = "样布" + marketPrice1.getText() + marketPrice2.getText()
				+ " 大货" + price1.getText() + price2.getText();
		// Example: a 1080 px square carousel is drawn at a scale of 120/1080, about 0.111 per
		// axis, into the 120 by 120 thumbnail.
		Bitmap thumb = Bitmap.createBitmap(120, 120, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(thumb);
		canvas.scale(120f / mAdView.getWidth(), 120f / mAdView.getHeight());
		mAdView.draw(canvas);
		mediaObject.setThumbImage(thumb);
		// The link is SHARE_URL with the product's kbid appended.
		mediaObject.actionUrl = ShareDialog.SHARE_URL + mData.getKbid();
		mediaObject.defaultText = mData.getName();
		return mediaObject;
	}
}
