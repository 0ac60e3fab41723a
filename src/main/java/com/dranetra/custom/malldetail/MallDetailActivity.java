package com.dranetra.custom.malldetail;

import a.does.not.Exists2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.ADInfo;
import com.dranetra.custom.bean.ProductBean;
import com.dranetra.custom.http.BeanParser;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.malldetail.image.ImageActivity;
import com.dranetra.custom.mypulltorefresh.PullToRefreshScrollView3;
import com.dranetra.custom.util.DensityUtil;
import com.dranetra.custom.view.ImageCycleView;
import com.dranetra.custom.view.MListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail screen that also receives Weibo share results through IWeiboHandler.Response.
 * Most lifecycle and request methods are native, so the Java here is the message handler, JSON
 * parsing and the carousel click.
 */
public class MallDetailActivity extends BaseActivity implements
		IWeiboHandler.Response {
	/**
	 * Intent extra key holding the id of the product to show.
	 */
	public static final String PID_MALL_DETAIL = "productId";
	/**
	 * Extra key for the caller tag. When its value equals FROM_CUSTOM, the service button closes
	 * this screen before opening chat.
	 */
	public static final String FROM = "from";
	public static final String FROM_CUSTOM = "from_custom";

	/**
	 * Message codes that MallDetailHandler switches on. Every code must be distinct.
	 */
	private static final int PRODUCT_DETAIL_SUCCESS = 101;
	private static final int PRODUCT_DETAIL_FAIL = 102;

	private static final int DELETE_COLLECT_SUCCESS = 104;
	private static final int DELETE_COLLECT_FAIL = 103;

	private static final int PRODUCT_Collect_SUCCESS = 105;
	private static final int PRODUCT_Collect_FAIL = 106;

	private static final int PRODUCT_CART1_SUCCESS = 111;
	private static final int PRODUCT_CART1_FAIL = 112;

	private static final int PRODUCT_DETAIL_RECOMMEND_SUCCESS = 109;
	private static final int PRODUCT_DETAIL_RECOMMEND_FAIL = 110;

	Drawable bgNavBarDrawable;
	Drawable bgNavBarDrawable1;

	PullToRefreshScrollView3 mPullRefreshScrollView;
	private View bottomView;
	private MallDetailHandler ttsHandler = new MallDetailHandler(this);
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
	 * Last alpha applied by onSlide, so an unchanged value skips recolouring.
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
	 * Highlighted tab: 0, 1 or 2, the same values passed to setDefault by the scroll listener and
	 * the three jump buttons.
	 */
	int currentItem = 0;
	/**
	 * Previous scroll offset. onScroll compares the new offset with it to choose between showing
	 * and hiding the top tools.
	 */
	int scrollYY = 0;
	boolean isToolsHide = false;
	/**
	 * Set to "cart" or "buy" by the bottom buttons just before productCart is called.
	 */
	String what = "";
	private final String WHAT_CART = "cart";
	private final String WHAT_BUY = "buy";
	private IWeiboShareAPI mWeiboShareAPI = null;
	/**
	 * Carousel images. A tap hands every entry's image to the viewer.
	 */
	private ArrayList<ADInfo> infos_1 = new ArrayList<ADInfo>();
	private ImageCycleView mAdView;
	/**
	 * Updated by parseDetail and by the collect and delete-collect success messages.
	 */
	private Boolean isCollect = false;

	static {
		// Runs once when the class loads, before any native method is used. SDK_INT is never 0 or
		// below on a device, so the Exists2 reference never runs.
		fixHelper.fixfunc(new int[]{718, 719, 720, 721, 722, 723, 724, 725, 726, 727, 728, 729, 730, 731, 732, 733, 734,
				735, 736, 737, 738, 739, 740, 741, 742, 743, 744});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	/**
	 * Static accessors that let the separate listener classes read and write private fields and
	 * call sendMessage.
	 */
	static MallDetailHandler access$000(MallDetailActivity activity) {
		return activity.ttsHandler;
	}

	static IWeiboShareAPI access$2800(MallDetailActivity activity) {
		return activity.mWeiboShareAPI;
	}

	/**
	 * Returns the assigned value so the caller can use it in the same expression.
	 */
	static IWeiboShareAPI access$2802(MallDetailActivity activity, IWeiboShareAPI api) {
		activity.mWeiboShareAPI = api;
		return api;
	}

	static void access$2900(MallDetailActivity activity, boolean wechat, boolean wechatCircle, boolean weibo,
			boolean qq, boolean qzone, boolean sms) {
		activity.sendMessage(wechat, wechatCircle, weibo, qq, qzone, sms);
	}

	/**
	 * 处理控制Message
	 * 
	 */
	private static class MallDetailHandler extends Handler {
		/**
		 * Only a SoftReference is kept, so queued messages do not hold the screen strongly.
		 */
		SoftReference<MallDetailActivity> activityRef = null;

		MallDetailHandler(MallDetailActivity activity) {
			activityRef = new SoftReference<MallDetailActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			MallDetailActivity activity = activityRef.get();
			switch (msg.what) {
			case PRODUCT_DETAIL_SUCCESS:
				try {
					// The refresh spinner is stopped before parsing, so it stops even when the
					// JSON fails to parse.
					activity.mPullRefreshScrollView.onRefreshComplete();
					parseDetail(activity, (String) msg.obj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case PRODUCT_DETAIL_FAIL:
				// The tip changes to a retry prompt. A tap on the loading area then queries again.
				activity.mPullRefreshScrollView.onRefreshComplete();
				activity.Toast("查询商品详情失败失败");
				activity.mDataLoadingTip.setText("查询失败，点击重试");
				break;
			// Resets the icon and label to the uncollected state without a toast.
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
			// Only type "1" builds a new list. A missing or empty content array leaves the
			// previous list and grid unchanged.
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
						// Each image URL is the host, the relative path and a fixed 450x450 resize
						// parameter.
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
					// The grid holds every item in one row. With width 84, 5 items and density 2,
					// the total width is (84 + 6) * 5 * 2 = 900 px and there are 5 columns.
					int width = DensityUtil.dpToPx(KubuApplication.getInstance(),
							42.0F);
					// 根据item个数设置这些item的大小
					DisplayMetrics dm = new DisplayMetrics();
					activity.getWindowManager().getDefaultDisplay()
							.getMetrics(dm);
					float density = dm.density;
					// 设置horizontalGridView的总大小，总宽度，及每行显示的个数
					android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
							(int) (((width + 6) * itemCount) * density),
							LinearLayout.LayoutParams.MATCH_PARENT);
					activity.horizontalGridView.setLayoutParams(params);
					// 设置每个列的宽度
					activity.horizontalGridView.setColumnWidth((int) (width * density));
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
			// Type "1" fills the screen and type "2" shows the no-message view. Any other type
			// leaves the loading view visible. A missing content object throws, and the handler
			// catches it.
			JSONObject json = new JSONObject(jsonStr);
			if (json.optString("type").equals("1")) {// 成功的
				// 解析详情数据
				JSONObject jsonObject = json.getJSONObject("content");
				// mData must be set before initData and initAdViewData run.
				activity.mData = BeanParser.parseProduct(jsonObject.toString());
				activity.initData();
				activity.initAdViewData();

				// Only "1" counts as collected. Any other value shows the uncollected state.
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
				// Minimum bulk order by unit: M gives 31m, Y gives 31y and KG gives 11kg. Other
				// units leave the text as it is.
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
				// Type "2" also makes the back button close the screen.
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
	protected native void onCreate(Bundle savedInstanceState);

	private native void initActionBar2();

	/**
	 * 请求产品推荐数据
	 */
	private native void queryRecommend();

	private native void initView();

	private native void initLoading();

	private native void initViewRecommend();

	private native void initData();

	private native void initAdViewData();

	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			// Carousel images load with the app-wide ImageLoader options.
			ImageLoader.getInstance().displayImage(imageURL, imageView,
					KubuApplication.getInstance().getOptions());
		}

		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			// The viewer gets all image URLs and the tapped position, so it opens on that image.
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

	private native void initHeightAdView();

	private native void initBottomView();

	private native void sendMessage(boolean wechat, boolean wechatCircle, boolean weibo,
			boolean qq, boolean qzone, boolean sms);

	private native void sendSingleMessage(boolean wechat, boolean wechatCircle, boolean weibo,
			boolean qq, boolean qzone);

	/**
	 * Highlights tab 0, 1 or 2.
	 */
	final native void setDefault(int what);

	/**
	 * 加入收藏
	 */
	final native void addCollectProduct();

	private native void userCollect();

	/**
	 * 查询产品的详情,类似于刷新
	 */
	final native void queryPidProduct();

	final native void initAlphaZeroView();

	final native void showTop();

	final native void hideTop();

	final native void productCart();

	final native void addProductCart(int opCount, String opColor, String opPid);

	/**
	 * 删除收藏
	 */
	private native void deleteCollect();

	@Override
	public native void onPause();

	@Override
	public native void onResume();

	@Override
	public native void onDestroy();

	/**
	 * 微博客户端 SDK 响应微博客户端请求后，请求结果通过该接口回调返回。
	 */
	@Override
	public native void onResponse(BaseResponse baseResp);

	private native WebpageObject getWebpageObj();
}
