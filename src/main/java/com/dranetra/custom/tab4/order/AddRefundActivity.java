/*
 * Android screen where a user applies for a refund on an order, either with REFUND_TYPE_TUICHA or
 * REFUND_TYPE_TUIKUAN. It reads the order, refund type, postage and maximum price from the
 * launching Intent, shows the limit and caps the typed amount. It lets the user attach up to three
 * camera photos, kept in the static BitmapSampler.selectedDataList that other picture screens
 * share. On submit, any photos are batch-uploaded to Bmob first, then a JSON request is sent to
 * "/product/order". Every outcome, and every grid refresh, is delivered through ResultHandler on
 * the main thread.
 */
package com.dranetra.custom.tab4.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.listener.UploadBatchListener;

import com.mivefen.dranetra.R;
import com.dranetra.custom.StoragePaths;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.view.ChoicePictureDialog;
import com.dranetra.custom.view.NormalDialog;
import com.dranetra.custom.view.photo.util.BitmapSampler;
import com.dranetra.custom.view.photo.util.FileUtil;
import com.dranetra.custom.view.photo.util.ImageItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

//添加退差价页面

public class AddRefundActivity extends BaseActivity {

	/**
	 * Request code for the camera intent, matched again in onActivityResult.
	 */
	private static final int TAKE_PICTURE = 1;
	/**
	 * Intent extra key for the order; the same string "oid" is also used as the JSON field name in
	 * upData and is forwarded to RefundDetailActivity.
	 */
	public static final String ORDER_ID = "oid";
	public static final String REFUND_TYPE = "refund_type";
	public static final String REFUND_TYPE_TUICHA = "refund_tuicha";
	public static final String REFUND_TYPE_TUIKUAN = "refund_tuikuan";
	// 判断退款的时候金额是否包含邮费
	public static final String IS_CONTAIN_POST = "is_contain_post";
	// 邮费
	public static final String POST_PRICE = "post_price";
	// 总价格
	public static final String PRICE = "price";
	/**
	 * Path of the photo most recently requested from the camera; photo() sets it before launching,
	 * and onActivityResult reads it, so only one capture can be pending at a time.
	 */
	private String filePath = "";

	private GridAdapter adapter;// 自定义的适配器
	private GridView noScrollgridview;

	private EditText mEdtBackMoney;
	private EditText mEdtContent;
	/**
	 * Shares the value 1 with TAKE_PICTURE without conflict, because one is a request code and the
	 * other a Handler message code.
	 */
	private static final int REFRESH_GRIDVIEW = 1;
	private TextView mTxtTips;

	/**
	 * Postage text from the Intent; initView drops its first character (the currency sign) when
	 * postage is included, e.g. "￥12.00" becomes "12.00".
	 */
	private String str_post_money;
	/**
	 * Maximum refundable amount; MoneyTextWatcher parses it with Double.parseDouble, so it must be
	 * plain numeric text.
	 */
	private String str_all_money;
	private static final int USER_FEEDBACK_SUCCESS = 105;
	private static final int USER_FEEDBACK_FAIL = 106;
	/**
	 * Created during field initialisation on the main thread, so its messages are handled there;
	 * pending messages are cleared in onDestroy.
	 */
	ResultHandler ttsHandler = new ResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab4_order_refund);

		// Resets the shared picker limits to three photos and three remaining slots each time this
		// screen opens.
		BitmapSampler.maxSelection = 3;
		BitmapSampler.pendingCount = 3;
		initXCDrop();
		// getData must run before initView, which reads str_post_money and str_all_money.
		getData();
		initView();
		initGridView();
	}

	private void getData() {
		str_post_money = getIntent().getStringExtra(POST_PRICE);
		str_all_money = getIntent().getStringExtra(PRICE);

	}

	private void initXCDrop() {
		TextView title = (TextView) findViewById(R.id.drop_down_list_view_refund);
		// The title follows the refund type; a type matching neither constant leaves the title and
		// action bar unset.
		if (getIntent().getStringExtra(REFUND_TYPE).equals(REFUND_TYPE_TUICHA)) {
			title.setText("退差价");
			InitActionBar("申请退差");
		} else if (getIntent().getStringExtra(REFUND_TYPE).equals(REFUND_TYPE_TUIKUAN)) {
			title.setText("退货退款");
			InitActionBar("申请退货");
		}
		findViewById(R.id.actionbar_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goBack();
			}
		});
	}

	private void initView() {
		mTxtTips = (TextView) findViewById(R.id.refund_tip);
		// Collect-on-delivery postage is turned into "￥0.00" so that stripping the first character
		// below still yields "0.00".
		if (str_post_money.equals("到付")) {
			str_post_money = "￥0.00";
		}
		// Defaults to true when the extra is absent, so the tip then shows the postage.
		Boolean bool = getIntent().getBooleanExtra(IS_CONTAIN_POST, true);
		if (bool) {
			str_post_money = str_post_money.substring(1, str_post_money.length());
			mTxtTips.setText("最多" + str_all_money + "元，含发货邮费" + str_post_money + "元");
		} else {
			mTxtTips.setText("最多" + str_all_money + "元，不含发货邮费");
		}
		mEdtBackMoney = (EditText) findViewById(R.id.refund_allmoney);
		mEdtBackMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		mEdtBackMoney.addTextChangedListener(new MoneyTextWatcher());
		mEdtContent = (EditText) findViewById(R.id.refund_content);
		findViewById(R.id.refund_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An invalid amount only shows a toast. With photos, the upload runs first and
				// calls upData with the URLs; without photos, upData gets an empty list, so
				// refund_proofs is sent as an empty array.
				if (!isRefundMoneyValid()) {
					Toast("请填写退货金额");
				} else if (BitmapSampler.selectedDataList.size() != 0) {
					upDataImg();
				} else {
					upData(new ArrayList<String>());
				}
			}
		});
	}

	/**
	 * Empty, non-numeric, zero or negative text is rejected; e.g. "0.5" passes, while "." throws
	 * NumberFormatException and returns false.
	 */
	private boolean isRefundMoneyValid() {
		String money = mEdtBackMoney.getText().toString().trim();
		try {
			return !money.equals("") && Double.valueOf(money) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Only the tile at index selectedDataList.size(), the add tile, reacts to taps; choosing yes
	 * in the dialog starts the camera. Tapping a photo tile does nothing.
	 */
	private void initGridView() {
		noScrollgridview = (GridView) findViewById(R.id.oldhand_send_noScrollgridview);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new GridAdapter(this);
		adapter.update();
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == BitmapSampler.selectedDataList.size()) {
					final ChoicePictureDialog dialog = new ChoicePictureDialog(AddRefundActivity.this);
					dialog.setYesOnclickListener(new ChoicePictureDialog.onYesOnclickListener() {
						@Override
						public void onYesClick() {
							dialog.dismiss();
							photo();
						}
					});
					dialog.setNoOnclickListener(new ChoicePictureDialog.onNoOnclickListener() {
						@Override
						public void onNoClick() {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			}
		});
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes the grid whenever the screen returns to the foreground, since the shared photo
		// list may have changed meanwhile.
		adapter.update();
	}

	public void photo() {

		// The file name comes from the current millisecond time. A failure to create the file is
		// only printed, and the capture is still attempted with that path.
		String timeStamp = String.valueOf(System.currentTimeMillis());
		try {
			FileUtil.createFile(StoragePaths.TAKE_PHOTO_DIR + timeStamp + ".jpg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		filePath = StoragePaths.TAKE_PHOTO_DIR + timeStamp + ".jpg";
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Launches only when some app handles image capture; otherwise nothing opens, though
		// filePath has already been updated.
		if (intent.resolveActivity(getPackageManager()) != null) {
			// The authority must match a FileProvider declared for this package with the
			// ".fileprovider" suffix, or getUriForFile throws.
			Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(filePath));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(intent, TAKE_PICTURE);

		}
	}

	private void upDataImg() {
		// Progress dialog from the base activity; it is dismissed in onError below or by
		// ResultHandler when any message arrives.
		dialog.show();
		// Paths are taken in selection order, so the uploaded URLs follow the order of the grid.
		String[] files = new String[BitmapSampler.selectedDataList.size()];
		for (int i = 0; i < BitmapSampler.selectedDataList.size(); i++) {
			files[i] = BitmapSampler.selectedDataList.get(i).getImagePath();
		}
		BmobFile.uploadBatch(files, new UploadBatchListener() {
			@Override
			public void onSuccess(List<BmobFile> files, List<String> urls) {
				if (urls.size() == files.size()) {
					upData(urls);
				}
			}

			@Override
			public void onError(int statusCode, String errorMsg) {
				// On upload failure the refund request is never sent; the user sees Bmob's error
				// message and can submit again.
				dialog.dismiss();
				Toast(errorMsg);
			}

			@Override
			public void onProgress(int curIndex, int curPercent, int total, int totalPercent) {
			}
		});
	}

	// 监听返回键:
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes only the key-down of Back, so leaving always goes through the confirmation
		// dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void goBack() {
		final NormalDialog normalDialog = new NormalDialog(this);
		normalDialog.setMessage("是否退出此次编辑？");
		normalDialog.setYesOnclickListener(new NormalDialog.onYesOnclickListener() {
			@Override
			public void onYesClick() {
				normalDialog.dismiss();
				// the chosen photos are shared with the other picture screens
				BitmapSampler.selectedDataList.clear();
				// Resets the shared index together with the list, so the next picture screen
				// starts from an empty selection.
				BitmapSampler.currentIndex = 0;
				finish();
			}
		});
		normalDialog.setNoOnclickListener(new NormalDialog.onNoOnclickListener() {
			@Override
			public void onNoClick() {
				normalDialog.dismiss();
			}
		});
		normalDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case TAKE_PICTURE:
			// A cancelled capture, or one made when three photos are already selected, adds
			// nothing.
			if (BitmapSampler.selectedDataList.size() < 3 && resultCode == RESULT_OK) {
				ImageItem item = new ImageItem();
				item.setImagePath(filePath);
				BitmapSampler.selectedDataList.add(item);
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

				File file = new File(filePath);
				adapter.update();
				Uri uri = Uri.fromFile(file);
				intent.setData(uri);
				sendBroadcast(intent);// 这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了！，记得要传你更新的file哦
				// Remaining free slots, e.g. two photos selected gives 1.
				BitmapSampler.pendingCount = 3 - BitmapSampler.selectedDataList.size();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Binds the shared selection list to the grid: one tile per photo plus a trailing add tile
	 * while fewer than three are chosen.
	 */
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int selectedPosition = -1;
		private boolean shape;

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public void update() {
			loading();
		}

		@Override
		public int getCount() {
			// For example, 0 photos gives 1 tile (add only), 2 photos give 3 tiles, and 3 photos
			// give 3 tiles with no add tile.
			return (BitmapSampler.selectedDataList.size() == 3) ? 3 : (BitmapSampler.selectedDataList.size() + 1);
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled rows keep their ViewHolder in the tag, so the ImageView lookup runs only
			// once per inflated row.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The index equal to the list size is the add tile; lower indexes show the selected
			// photo's bitmap.
			if (position == BitmapSampler.selectedDataList.size()) {
				holder.imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused));
				if (position == 3) {
					holder.imageView.setVisibility(View.GONE);
				}
			} else {
				holder.imageView.setImageBitmap(BitmapSampler.selectedDataList.get(position).getBitmap());
			}

			return convertView;
		}

		public class ViewHolder {
			public ImageView imageView;
		}

		/**
		 * Posts REFRESH_GRIDVIEW from a worker thread; because the handler belongs to the main
		 * thread, notifyDataSetChanged still runs on the UI thread.
		 */
		public void loading() {
			new Thread(new Runnable() {
				public void run() {
					ttsHandler.sendMessage(ttsHandler.obtainMessage(REFRESH_GRIDVIEW));
				}
			}).start();
		}
	}

	/**
	 * Builds the request with type "11", the current user's uid and password, and a content object
	 * holding the order id, refund type, typed amount, reason and one {"img": url} object per
	 * proof. A JSONException is only printed, and whatever was added is still sent.
	 */
	private void upData(List<String> urls) {
		JSONObject root = new JSONObject();
		try {
			root.put("type", "11");
			root.put("uid", UserBean.getCurrentUser(this).getUid());
			root.put("password", UserBean.getCurrentUser(this).getPassword());
			JSONObject content = new JSONObject();
			content.put(ORDER_ID, getIntent().getStringExtra(ORDER_ID));
			String type = "";
			// Maps the refund types to server codes: REFUND_TYPE_TUICHA to "2" and
			// REFUND_TYPE_TUIKUAN to "1"; any other value sends "".
			if (getIntent().getStringExtra(REFUND_TYPE).equals(REFUND_TYPE_TUICHA)) {
				type = "2";
			} else if (getIntent().getStringExtra(REFUND_TYPE).equals(REFUND_TYPE_TUIKUAN)) {
				type = "1";
			}
			content.put("refund_type", type);
			// Sent as the raw text, which may be the watcher's capped value, such as "50.0".
			content.put("refund_money", mEdtBackMoney.getText().toString());
			content.put("refund_reason", mEdtContent.getText().toString());
			JSONArray array = new JSONArray();
			for (int i = 0; i < urls.size(); i++) {
				JSONObject object = new JSONObject();
				object.put("img", urls.get(i));
				array.put(object);
			}
			content.put("refund_proofs", array);
			root.put("content", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String json = root.toString();
		RequestParams params = new RequestParams();
		params.setMethod(json);
		params.setPath("/product/order");
		new HttpRequest(params) {

			@Override
			public void handleResponse(final String response) {
				// Success needs a JSON object with error_code 0 and a refund_id; a non-object
				// reply, another code or a missing key all lead to USER_FEEDBACK_FAIL.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONTokener token = new JSONTokener(response);
							Object value = token.nextValue();
							if (value instanceof JSONObject) {
								JSONObject reValue = (JSONObject) value;
								if (reValue.getInt("error_code") == 0) {
									String refund_id = reValue.getString("refund_id");
									Message msg = Message.obtain();
									msg.what = USER_FEEDBACK_SUCCESS;
									msg.obj = refund_id;
									ttsHandler.sendMessage(msg);
								} else {
									ttsHandler.sendEmptyMessage(USER_FEEDBACK_FAIL);
								}
							} else {
								ttsHandler.sendEmptyMessage(USER_FEEDBACK_FAIL);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							ttsHandler.sendEmptyMessage(USER_FEEDBACK_FAIL);
						}
					}
				});
			}

			@Override
			public void handleError(String error) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ttsHandler.sendEmptyMessage(USER_FEEDBACK_FAIL);
					}
				});
			}
		}.execute();

	}

	/**
	 * Static, and holding the activity only weakly, so queued messages do not keep a finished
	 * screen alive; messages arriving after it is collected are dropped. It dismisses the progress
	 * dialog for every message, including grid refreshes.
	 */
	static class ResultHandler extends Handler {
		WeakReference<AddRefundActivity> activityRef;

		ResultHandler(AddRefundActivity activity) {
			activityRef = new WeakReference<AddRefundActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			AddRefundActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			activity.dialog.dismiss();
			switch (msg.what) {
			case USER_FEEDBACK_FAIL:
				activity.Toast("请检查网络设置");
				break;
			case USER_FEEDBACK_SUCCESS:
				// After success the shared selection is reset, the detail screen opens with the
				// order id and new refund id, "msg_tuicha_tuikuan_finish" is broadcast for any
				// registered receivers, and this screen closes.
				BitmapSampler.selectedDataList.clear();
				BitmapSampler.currentIndex = 0;
				Intent i = new Intent(activity, RefundDetailActivity.class);
				i.putExtra("refund_data", activity.getIntent().getStringExtra(ORDER_ID));
				i.putExtra("refund_id", (String) msg.obj);
				activity.startActivity(i);
				activity.sendBroadcast(new Intent("msg_tuicha_tuikuan_finish"));
				activity.finish();
				break;
			case REFRESH_GRIDVIEW:
				activity.adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * 输入金额过大时EditText文本监听器
	 */
	class MoneyTextWatcher implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {
			// Caps the amount at str_all_money. For example, with a maximum of "50.00", typing
			// "60" replaces the text with "50.0". That replacement triggers this method again, but
			// 50.0 is not greater than 50, so it stops there.
			if (!s.toString().equals("")) {
				double money;
				try {
					money = Double.parseDouble(s.toString());
				} catch (NumberFormatException e) {
					// 输入尚不完整（如只有小数点）时不做处理
					return;
				}
				double all_money = Double.parseDouble(str_all_money);
				if (money > all_money) {
					mEdtBackMoney.setText(all_money + "");
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued refresh and result messages so that none are handled after the screen is
		// destroyed.
		ttsHandler.removeCallbacksAndMessages(null);
	}

}
