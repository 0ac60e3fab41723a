/*
 * Shows one model's try-on picture for a product in a zoomable photo view. onCreate binds the back
 * button, prepares the header slide animations and starts the request. The reply reaches
 * MoteHandler on the main thread, which loads the image only when the JSON has type "1" and a
 * non-empty filepath, and otherwise shows a toast. Tapping the photo switches between full screen
 * with the header slid away and the normal window with the header shown.
 */
package com.dranetra.custom.tab1.d3trycloth.true3d;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.view.photo.zoom.PhotoView;
import com.dranetra.custom.view.photo.zoom.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

public class MoteD3tryActivity extends BaseActivity {
	public static final String MOTE_ID = "mote_id";

	public static final String KBID = "kbid";
	private TranslateAnimation mShowAction, mHiddenAction;

	private static final int QUERY_ORDER_SUCCESS = 105;
	private static final int QUER_ORDER_FAIL = 106;
	
	private MoteD3tryActivity.MoteHandler ttsHandler = new MoteHandler(this);

	public static final String FROM = "from";

	/**
	 * Starts false, so the first tap on the photo hides the header and enters full screen.
	 */
	private Boolean isFullScreen = false;

	private View mViewHeadview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab1_d3trycloth_true3d_moted3try);
		initView();
		initAction();

		query();
	}

	private void query() {
		// The file key is the model number, a dash and the lowercased kbid. For MOTE_ID "2" and
		// KBID "KB9x" the key is "2-kb9x"; a missing kbid becomes an empty string, which gives
		// "2-".
		String kbid=exChange(getIntent().getStringExtra(KBID));
		RequestParams params = ApiRequestFactory.getTryClothFile(getIntent().getStringExtra(MOTE_ID)+"-"+kbid);
		new HttpRequest(params) {
			@Override
			public void handleResponse(final String returnString) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// A null body counts as a failure, the same as handleError.
						if (returnString == null) {
							Message m = ttsHandler.obtainMessage();
							m.what = QUER_ORDER_FAIL;
							ttsHandler.sendMessage(m);
						} else {
							Message m = ttsHandler.obtainMessage();
							m.what = QUERY_ORDER_SUCCESS;
							m.obj = returnString;
							ttsHandler.sendMessage(m);
						}
					}
				});
			}

			@Override
			public void handleError(String error) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Message m = ttsHandler.obtainMessage();
						m.what = QUER_ORDER_FAIL;
						ttsHandler.sendMessage(m);
					}
				});
			}
		}.execute();
	}

	private void initAction() {
		// The Y offset goes from -1.0 to 0.0 of the header's own height, so the header slides down
		// into place over 500 ms; mHiddenAction does the reverse, sliding it upward out of view.
		mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(500);

		mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		mHiddenAction.setDuration(500);
	}

	private void initView() {
		TextView backbtn = (TextView) findViewById(R.id.gallery_back);
		mViewHeadview = findViewById(R.id.headview);
		backbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initListViews(String url) {

		PhotoView photoView_moete = (PhotoView) findViewById(R.id.tab1_d3trycloth_true3d_img);
		// 0xff000000 is opaque black, which shows behind the photo while it loads or wherever it
		// does not fill the view.
		photoView_moete.setBackgroundColor(0xff000000);
		ImageLoader.getInstance().displayImage(url, photoView_moete, KubuApplication.getInstance().getOptions());
		photoView_moete.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

			@Override
			public void onPhotoTap(View view, float x, float y) {
				onTouchPhoto();
			}
		});
	}

	/**
	 * The animation starts before the visibility change, so the header is seen sliding even when
	 * it is being set to GONE.
	 */
	private void onTouchPhoto() {
		if (isFullScreen) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			mViewHeadview.startAnimation(mShowAction);
			mViewHeadview.setVisibility(View.VISIBLE);
		} else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			mViewHeadview.startAnimation(mHiddenAction);
			mViewHeadview.setVisibility(View.GONE);
		}
		isFullScreen = !isFullScreen;
	}

	static class MoteHandler extends Handler {

		/**
		 * Held softly so that a pending message does not keep a closed activity alive; a cleared
		 * reference makes handleMessage do nothing.
		 */
		SoftReference<MoteD3tryActivity> activityRef;

		MoteHandler(MoteD3tryActivity activity) {
			activityRef = new SoftReference<MoteD3tryActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			MoteD3tryActivity theActivity = activityRef.get();
			if (theActivity != null) {
				switch (msg.what) {
				case QUERY_ORDER_SUCCESS:
					try {
						showMote(theActivity, (String) msg.obj);
					} catch (JSONException e) {
						e.printStackTrace();
						theActivity.Toast("数据加载失败，请重试");
					}
					break;
				case QUER_ORDER_FAIL:
					theActivity.Toast("数据加载失败，请重试");
					break;
				}
			}
		}

		private void showMote(MoteD3tryActivity activity, String text) throws JSONException {
			JSONObject jsonObject = new JSONObject(text);
			// optString yields an empty string for a missing key, so a missing type or filepath
			// leads to a toast instead of an exception; only a body that is not a JSON object
			// raises JSONException.
			if(jsonObject.optString("type").equals("1")){
				String url=jsonObject.optString("filepath");
				if(url.equals("")){
					activity.Toast("暂无模特图，晚点再来吧");
				}else{
					activity.initListViews("http://www.fitting.example"+url);
				}
			}else{
				activity.Toast("请联系客服");
			}
		}
	}
	
	/**
	 * Lowercases uppercase characters one by one and keeps all other characters; null gives an
	 * empty string. For example, "AbC-1" becomes "abc-1".
	 */
	public static String exChange(String str)
    {
        StringBuilder sb = new StringBuilder();
        if (str != null)
        {
            for (int i = 0; i < str.length(); i++)
            {
                char c = str.charAt(i);
                if (Character.isUpperCase(c))
                {
                    sb.append(Character.toLowerCase(c));
                }
                else
                {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }
}
