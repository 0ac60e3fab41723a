/*
 * Fetches the try-on list from the server, keeps the first four entries of its "mote" array and
 * shows them as four pager pages with four header tabs. The network callbacks move to the main
 * thread and post a message to DataHandler. DataHandler parses the reply and only then calls
 * initView, so the pager and tabs are wired only after a successful load. kbid is read from the
 * launch Intent before the query starts and is handed to every page.
 */
package com.dranetra.custom.tab1.d3trycloth.true3d;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseFragmentActivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class D3TryClothTrueActivity extends BaseFragmentActivity {
	public static final String KBID = "kbid";

	private ViewPager mViewPager;

	/**
	 * Message codes passed from the request callbacks to DataHandler; the handler ignores any
	 * other code.
	 */
	private static final int QUERY_ORDER_SUCCESS = 105;
	private static final int QUER_ORDER_FAIL = 106;

	private ImageView img1;
	private ImageView img2;
	private ImageView img3;
	private ImageView img4;

	private String kbid;
	
	/**
	 * Shared with the pager adapter by reference: parseData clears and refills this same list, and
	 * the adapter reads entry i when page i is created.
	 */
	List<String> data=new ArrayList<String>();
	
	/**
	 * Built in a field initializer without an explicit Looper, so it takes the Looper of the
	 * thread that creates the activity.
	 */
	private D3TryClothTrueActivity.DataHandler ttsHandler = new DataHandler(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab1_d3tryclothtrue);

		InitActionBar("3D试衣");

		initData();
		queryData();
	}

	/**
	 * A null body is treated like a network error; both paths end in the failure toast.
	 */
	private void queryData() {
		RequestParams params = ApiRequestFactory.getTryClothList();
		new HttpRequest(params) {
			@Override
			public void handleResponse(final String returnString) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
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

	private void initView() {
		img1 = (ImageView) findViewById(R.id.d3trycloth_img1);
		// The tab listeners read mViewPager only when tapped; it is assigned further down in this
		// method.
		img1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passing false jumps straight to the page without the scroll animation; tabs 2 to
				// 4 do the same for pages 1 to 3.
				mViewPager.setCurrentItem(0, false);
			}
		});

		img2 = (ImageView) findViewById(R.id.d3trycloth_img2);
		img2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(1, false);
			}
		});

		img3 = (ImageView) findViewById(R.id.d3trycloth_img3);
		img3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(2, false);
			}
		});

		img4 = (ImageView) findViewById(R.id.d3trycloth_img4);
		img4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(3, false);
			}
		});

		D3tryClothFragmentPagerAdapter mAdapter = new D3tryClothFragmentPagerAdapter(
				getSupportFragmentManager(), kbid,data);
		mViewPager = (ViewPager) findViewById(R.id.tab1_d3tryclothtrue_viewpage);
		mViewPager.setAdapter(mAdapter);
		// A limit of 4 keeps all four pages alive, so their fragments are not destroyed and
		// rebuilt while the user swipes.
		mViewPager.setOffscreenPageLimit(4);
		
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				setImageBackgroundChange(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

		});
	}

	/**
	 * Resets all four tabs to normal, then highlights the one for the given position; a position
	 * outside 0 to 3 leaves all four normal. It runs only from onPageSelected, so no tab is
	 * highlighted before the first page change.
	 */
	private void setImageBackgroundChange(int position) {
		img1.setBackgroundResource(R.drawable.d3_cloth_top_normal);
		img2.setBackgroundResource(R.drawable.d3_cloth_top_normal);
		img3.setBackgroundResource(R.drawable.d3_cloth_top_normal);
		img4.setBackgroundResource(R.drawable.d3_cloth_top_normal);
		
		switch (position) {
		case 0:
			img1.setBackgroundResource(R.drawable.d3_cloth_top_normal_touch);
			break;
		case 1:
			img2.setBackgroundResource(R.drawable.d3_cloth_top_normal_touch);
			break;
		case 2:
			img3.setBackgroundResource(R.drawable.d3_cloth_top_normal_touch);
			break;
		case 3:
			img4.setBackgroundResource(R.drawable.d3_cloth_top_normal_touch);
			break;
		}
	}

	private void initData() {
		kbid = getIntent().getStringExtra(KBID);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued messages so that a reply arriving after destruction does not touch the
		// finished activity's views.
		ttsHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Holds the activity through a SoftReference so queued messages do not keep it reachable; if
	 * the activity has been collected, the message is dropped.
	 */
	static class DataHandler extends Handler {

		SoftReference<D3TryClothTrueActivity> activityRef;

		DataHandler(D3TryClothTrueActivity activity) {
			activityRef = new SoftReference<D3TryClothTrueActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			D3TryClothTrueActivity theActivity = activityRef.get();
			if (theActivity != null) {
				switch (msg.what) {
				case QUERY_ORDER_SUCCESS:
					try {
						parseData(theActivity, (String) msg.obj);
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

		private void parseData(D3TryClothTrueActivity activity, String text)
				throws JSONException {
			JSONObject jsonObject = new JSONObject(text);
			// The response must hold a "mote" array with at least four entries. If the array is
			// absent or shorter, a JSONException is raised here and the handler shows the failure
			// toast.
			JSONArray array = jsonObject.getJSONArray("mote");
			activity.data.clear();
			for (int i = 0; i < 4; i++) {
				// Each entry is stored in its string form; the page later appends it to the image
				// host to build the picture URL.
				String str = array.get(i).toString();
				activity.data.add(str);
			}
			// initView runs only once the list holds four entries, because the pager adapter reads
			// data.get(position) for every page.
			activity.initView();
		}

	}

}
