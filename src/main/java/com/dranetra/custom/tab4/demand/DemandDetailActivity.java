/*
 * Shows one demand passed in as a serializable extra: a picture banner, its fields, the pictures
 * of the fabric provided, and action buttons chosen by status. onCreate runs initData, initView,
 * initHeightAdView, initGridView and go in that order, and each step relies on fields set by the
 * steps before it. The action listeners call back into goChangeStatus, which shows the progress
 * dialog and starts a StatusChangeRequest. Its outcome reaches ttsHandler, which on success hands
 * the changed demand back with setResult and finishes. Status codes are the strings "0" to "4"
 * held in the FROM_ constants.
 */
package com.dranetra.custom.tab4.demand;

import a.does.not.Exists2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.dranetra.custom.FadeInImageListener;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.ADInfo;
import com.dranetra.custom.bean.DemandBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.malldetail.image.ImageActivity;
import com.dranetra.custom.util.RelativeTimeUtil;
import com.dranetra.custom.view.ImageCycleView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.mivefen.dranetra.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Detail screen for one demand, with the actions of its status.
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

	/**
	 * Extra key for the status that decides which view to show; when it is absent, go falls back
	 * to the demand's own status.
	 */
	public static final String FROM = "from";
	
	/**
	 * Extra key for the DemandBean itself; every caller must put one here, because initData reads
	 * its images at once.
	 */
	public static final String DATA = "data";

	/**
	 * Status codes shared by the demand's status field, the FROM extra and goChangeStatus; go
	 * shows the searching actions for "0" and for any value it does not list.
	 */
	public static final String FROM_0_FIND = "0";
	public static final String FROM_1_PROVIDE = "1";// 供应
	public static final String FROM_2_DONOT_FIND = "2";// 不找了
	public static final String FROM_3_BUXIANGFU = "3";
	public static final String FROM_4_YIQUEDING = "4";
	
	/**
	 * Package-visible so the click listeners and ttsHandler can read it; goChangeStatus changes
	 * its status in place.
	 */
	DemandBean mData;

	static {
		// 通过 fixHelper 绑定本类的 native 方法
		fixHelper.fixfunc(new int[]{898, 899, 900, 901, 902, 903, 904, 905, 906, 907, 908, 909, 910, 911, 912});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab4_demand_detail);
		InitActionBar("需求详情");
		// initData has to run first: initView reads mData and infos_1, initHeightAdView and
		// initGridView use views that initView finds, and go needs all of them.
		initData();
		initView();
		initHeightAdView();
		initGridView();
		go();
	}

	/**
	 * The banner is 0.618 of the screen width high.
	 */
	private void initHeightAdView() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// For a screen 1080 pixels wide: 1080.001 × 0.618 = 667.44, which the cast cuts down to
		// 667 pixels.
		int height = (int) ((dm.widthPixels + 0.001) * 0.618);
		mAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
	}

	/**
	 * Tapping a banner picture opens all banner pictures in ImageActivity at the tapped one;
	 * displayImage loads each picture with the shared ImageLoader options.
	 */
	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

		@Override
		public void onImageClick(ADInfo info, int postion, View imageView) {
			ArrayList<String> list = new ArrayList<String>();
			// The URL list is rebuilt from infos_1 in banner order on each tap, so image_position
			// points into the same order.
			for (int i = 0; i < infos_1.size(); i++) {
				list.add(infos_1.get(i).getImg());
			}

			Intent intent = new Intent(DemandDetailActivity.this,
					ImageActivity.class);
			intent.putExtra("image_position", postion);
			intent.putExtra("from", "DemandDetailActivity");
			// pid is the current time in milliseconds, so each opening gets a fresh value.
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
	 * Banner entries, one ADInfo per image of mData, filled by initData; both the banner and its
	 * click handler read this list.
	 */
	private ArrayList<ADInfo> infos_1 = new ArrayList<ADInfo>();

	/**
	 * The demand from DATA; its pictures become the banner.
	 */
	private void initData() {
		mData = (DemandBean) getIntent().getSerializableExtra(DATA);
		// Cleared first so that a repeated call does not add the images twice.
		infos_1.clear();
		for (int i = 0; i < mData.getImgs().size(); i++) {
			ADInfo info = new ADInfo();
			info.setImg(mData.getImgs().get(i).getImg());
			infos_1.add(info);
		}
	}

	private void initView() {
		mAdView = (ImageCycleView) findViewById(R.id.tab4_demand_detail_adview);
		mContent = (TextView) findViewById(R.id.tab4_demand_detail_content);
		mFabricType = (TextView) findViewById(R.id.tab4_demand_detail_fabric_type);
		mQuantity = (TextView) findViewById(R.id.tab4_demand_detail_quantity);
		time = (TextView) findViewById(R.id.tab4_demand_detail_time);
		mTxtDemandType = (TextView) findViewById(R.id.tab4_demand_detail_demand_type);
		mTxtSimilarType = (TextView) findViewById(R.id.tab4_demand_detail_similar_type);
		mListView = (GridView) findViewById(R.id.tab4_demand_detail_pictures);

		mContent.setText(mData.getContent());
		mFabricType.setText(mData.getFabric_type());
		// Quantity and unit are joined with no space, e.g. "100" and "m" give "100m".
		mQuantity.setText(mData.getQuantity() + mData.getUnit());
		mTxtDemandType.setText(mData.getDemand_type());
		mTxtSimilarType.setText(mData.getSimilar_type());
		// create_time is in Unix seconds
		time.setText(RelativeTimeUtil.timeAgo(Long.parseLong(mData.getCreate_time())));
		mAdView.setImageResources(infos_1, mAdCycleViewListener);
	}

	/**
	 * 寻找中: give up, edit, or ask the service.
	 */
	private void init1View() {
		showAction(R.id.tab4_demand_detail_give_up, new GiveUpClickListener(this));
		showAction(R.id.tab4_demand_detail_edit, new SubmitDemandClickListener(this));
		// The chat action appears in every state except 不找了, which init3View shows on its own.
		showAction(R.id.tab4_demand_detail_chat, new ChatClickListener(this));
	}

	/**
	 * 已提供: the fabric the shop provided, which the user finds matching or not.
	 */
	private void init2View() {
		// States "1", "3" and "4" all show the provided block through this call, filled with
		// back_content.
		showProvided();
		showAction(R.id.tab4_demand_detail_tip1, new Tip1ClickListener(this));
		showAction(R.id.tab4_demand_detail_tip2, new Tip2ClickListener(this));
		showAction(R.id.tab4_demand_detail_chat, new ChatClickListener(this));
	}

	/**
	 * 不找了: the state alone.
	 */
	private void init3View() {
		showStatus("不找了");
	}

	/**
	 * 不相符: the state and what was provided; the service can still be asked.
	 */
	private void init4View() {
		showStatus("不相符");
		showProvided();
		showAction(R.id.tab4_demand_detail_chat, new ChatClickListener(this));
	}

	/**
	 * 已确定: the state and what was provided; the service can still be asked.
	 */
	private void init5View() {
		showStatus("已确定");
		showProvided();
		showAction(R.id.tab4_demand_detail_chat, new ChatClickListener(this));
	}

	/**
	 * Each init view only makes visible the views it passes here; the action ids it does not pass
	 * keep the visibility the layout gives them.
	 */
	private void showAction(int id, View.OnClickListener listener) {
		View action = findViewById(id);
		action.setVisibility(View.VISIBLE);
		action.setOnClickListener(listener);
	}

	private void showStatus(String status) {
		TextView view = (TextView) findViewById(R.id.tab4_demand_detail_status);
		view.setText(status);
		view.setVisibility(View.VISIBLE);
	}

	private void showProvided() {
		findViewById(R.id.tab4_demand_detail_provide).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tab4_demand_detail_back_content)).setText(mData.getBack_content());
	}

	/**
	 * The pictures of the fabric the shop provided; a demand not answered yet has none.
	 */
	private void initGridView() {
		ArrayList<String> pictures = new ArrayList<String>();
		// A demand with null pictures gets an empty list, so the adapter is never given null.
		if (mData.getPictures() != null) {
			for (int i = 0; i < mData.getPictures().size(); i++) {
				pictures.add(mData.getPictures().get(i).getPicture());
			}
		}
		adapter1 = new GridViewPicAdapter(this, pictures);
		mListView.setAdapter(adapter1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the banner cycle and drops the messages already queued for ttsHandler.
		mAdView.pushImageCycle();
		ttsHandler.removeCallbacksAndMessages(null);
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The banner cycles only while the screen is in front: it starts here and is stopped with
		// pushImageCycle in onPause and onDestroy.
		mAdView.startImageCycle();
	}

	@Override
	public void onPause() {
		super.onPause();
		mAdView.pushImageCycle();
	}

	/**
	 * Static, and it holds the activity only through a WeakReference, so queued messages do not
	 * keep the activity alive.
	 */
	static class ActivityHandler extends Handler {
		WeakReference<DemandDetailActivity> activityRef;

		ActivityHandler(DemandDetailActivity activity) {
			activityRef = new WeakReference<DemandDetailActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			DemandDetailActivity activity = activityRef.get();
			// Every message first closes the progress dialog that goChangeStatus opened.
			activity.dialog.dismiss();
			switch (msg.what) {
			// msg.obj is the status that was sent. "2" returns data_return 1, "3" returns 4 and
			// "4" returns 3, each with the demand id and bean, and then finishes. Any other status
			// only shows the toast.
			case USER_DEMAND1_SUCCESS:
				activity.Toast("状态修改成功");
				String status = (String) msg.obj;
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
				break;
			case USER_DEMAND1_FAIL:
				activity.Toast("状态修改失败");
				break;
			}
		}
	}

	/**
	 * Shared with StatusChangeRequest, which posts its outcome here.
	 */
	ActivityHandler ttsHandler = new ActivityHandler(this);
	/**
	 * USER_DEMAND1_SUCCESS carries the status in obj; USER_DEMAND1_FAIL carries nothing.
	 */
	static final int USER_DEMAND1_SUCCESS = 105;
	static final int USER_DEMAND1_FAIL = 106;

	/**
	 * Sends the demand with the new status as its update; StatusChangeRequest answers to the
	 * handler.
	 */
	void goChangeStatus(String status) {
		// The dialog stays up until ttsHandler handles the reply, whether it succeeded or failed.
		dialog.show();
		// Set on mData before the params are built from it, so the update carries the new status;
		// mData keeps that status whatever the reply.
		mData.setStatus(status);
		UserBean user = UserBean.getCurrentUser(this);
		RequestParams params = ApiRequestFactory.updateDemand(mData, user.getUid(), user.getPassword());
		new StatusChangeRequest(this, params, status).execute();
	}

	/**
	 * Shows the demand by its state: FROM when the caller gave it, else the demand's own.
	 */
	private void go() {
		// ItemClickListener puts the demand's own status here. For example, with no FROM and a
		// status of "3", init4View is shown; "0" or an unknown value shows init1View.
		String status = getIntent().getStringExtra(FROM);
		if (status == null) {
			status = mData.getStatus();
		}
		if (FROM_1_PROVIDE.equals(status)) {
			init2View();
		} else if (FROM_2_DONOT_FIND.equals(status)) {
			init3View();
		} else if (FROM_3_BUXIANGFU.equals(status)) {
			init4View();
		} else if (FROM_4_YIQUEDING.equals(status)) {
			init5View();
		} else {
			init1View();
		}
	}

}
