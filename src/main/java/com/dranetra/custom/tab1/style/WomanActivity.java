/*
 * Shows a fabric-style screen for one of three wardrobe types, chosen by the "from" intent extra,
 * with a banner carousel above a list of themed categories. onCreate binds the views, sends a
 * request, then sizes the carousel. query() also runs on pull-to-refresh and when the tip is
 * tapped after a failure. The network callbacks move to the UI thread and post a message to
 * ResultHandler. The handler ends the refresh, dismisses the dialog, and then either parses the
 * JSON into infos_1 and mListProduct or shows the failure text. Lifecycle methods start and pause
 * the carousel, and pending messages are dropped on destroy.
 */
package com.dranetra.custom.tab1.style;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.FadeInImageListener;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.ADInfo;
import com.dranetra.custom.bean.Tab2FramentGridViewBean;
import com.dranetra.custom.bean.Tab3Bean;
import com.dranetra.custom.bean.ThemeCategoryBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.mypulltorefresh.PullToRefreshBase;
import com.dranetra.custom.mypulltorefresh.PullToRefreshScrollView;
import com.dranetra.custom.view.ImageCycleView;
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

public class WomanActivity extends BaseActivity {
    private ImageCycleView mAdView;
    public static final int SUCCESS = 1;
    private static final int FAIL = 2;
    private PullToRefreshScrollView mPullRefreshScrollView;

    private LinearLayout mDataLoading;
    private TextView mDataLoadingTip;
    public static final String FROM = "from";
    /**
     * Which wardrobe type the screen shows: WOMAN, MAN or SUIT. It is WOMAN when the intent
     * carries no "from" extra.
     */
    private int CURRENT_ITEM;
    public static final int WOMAN = 0;
    public static final int MAN = 1;
    public static final int SUIT = 2;

    private ListView mListView;
    private StyleAdapter adapter1;
    /**
     * Backing list shared with adapter1. parseContent clears and refills it in place, so the
     * adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    private List<ThemeCategoryBean> mListProduct;
    Tab3Bean tab3Bean;

    private ImageLoadingListener animateFirstListener = new FadeInImageListener();
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override public void onImageClick(ADInfo info, int position, View imageView) {

        }

        // Called by the carousel for each banner. It loads the URL asynchronously with the
        // application's shared display options and fades the image in on first load.
        @Override public void displayImage(String imageURL, ImageView imageView) {
            ImageLoader.getInstance().displayImage(imageURL, imageView, KubuApplication.getInstance().getOptions(),animateFirstListener);
        }
    };
    /**
     * Banner entries, rebuilt on each successful response and sorted by order before they are
     * handed to mAdView.
     */
    private ArrayList<ADInfo> infos_1 = new ArrayList<ADInfo>();
    /**
     * Constructed with the activity, on the main thread, so its messages are handled there. It
     * holds the activity only weakly.
     */
    private ResultHandler ttsHandler=new ResultHandler(this);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab1_style_suit);
        // Must be read before initView(), which picks the action bar title from it.
        CURRENT_ITEM = getIntent().getIntExtra(FROM, WOMAN);
        initView();
        initListView();
        initLoadView();
        // query() runs after initLoadView() because it writes to mDataLoadingTip, which is looked
        // up there.
        query();
        initHeight();
    }

    private void initLoadView() {
        mDataLoading = (LinearLayout) findViewById(R.id.include_shujujiazai);
        mDataLoadingTip = (TextView) findViewById(R.id.include_shujujiazai_txt);
        mDataLoadingTip.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The tip holds the loading text while a request is in flight. Taps therefore only
                // retry once the handler has replaced it with the failure text.
                if (!mDataLoadingTip.getText().toString().equals("数据加载中")) {
                    query();
                }
            }
        });
    }

    private void initView() {
        switch (CURRENT_ITEM) {
            case WOMAN:
                InitActionBar("女装面料");
                break;
            case MAN:
                InitActionBar("男装面料");
                break;
            case SUIT:
                InitActionBar("套装面料");
                break;
        }
        mAdView = (ImageCycleView) findViewById(R.id.tab1_tab1fragment_adview);
        mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.tab1_tab1fragment_scrollview);
        // Only pulling down from the top triggers a refresh, which re-runs query().
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                query();
            }
        });

    }

    private void initListView() {
        mListView = (ListView) findViewById(R.id.tab1_style_gridview);
        mListProduct = new ArrayList<>();
        adapter1 = new StyleAdapter(this, mListProduct);
        mListView.setAdapter(adapter1);
    }

    private void query() {
        mDataLoadingTip.setText("数据加载中");
        dialog.show();
        // The type is sent as a one-based string: CURRENT_ITEM 0 (WOMAN) sends "1", and 2 (SUIT)
        // sends "3".
        RequestParams params = ApiRequestFactory.getStylesByType(UserBean.getCurrentUser(getApplicationContext()).getUid(), (CURRENT_ITEM + 1) + "");
        new HttpRequest(params) {
            @Override public void handleResponse(final String response) {
                runOnUiThread(new Runnable() {
                    static {
                        fixHelper.fixfunc(new int[]{1341, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        // The response text travels as msg.obj, and the handler casts it back to
                        // String for parsing.
                        Message msg = new Message();
                        msg.what = SUCCESS;
                        msg.obj = response;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }

            @Override public void handleError(final String error) {
                runOnUiThread(new Runnable() {
                    static {
                        fixHelper.fixfunc(new int[]{1433, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        // The error text is dropped; the handler only needs the FAIL code.
                        ttsHandler.sendEmptyMessage(FAIL);
                    }
                });
            }
        }.execute();
    }

    private void initHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels; //屏幕宽度
        double scale = 0.618; //高宽比
        // Truncation example: a 1080-pixel-wide screen gives 1080.001 × 0.618 = 667.44, so the
        // carousel is 667 pixels tall.
        int height = (int) ((screenWidth + 0.001) * scale); //计算ImageCycleView的高度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        mAdView.setLayoutParams(params);
    }

    @Override public void onResume() {
        super.onResume();
        // Cycling is started on every resume, paired with pushImageCycle in onPause and onDestroy.
        mAdView.startImageCycle();
    }

    @Override public void onPause() {
        super.onPause();
        mAdView.pushImageCycle();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        mAdView.pushImageCycle();
        // Drops responses still queued, so none are handled after the activity is gone.
        ttsHandler.removeCallbacksAndMessages(null);
    }
    /**
     * Orders are compared as numbers, so 2 sorts before 10.
     */
    Comparator<ADInfo> comparator = new Comparator<ADInfo>() {
        @Override public int compare(ADInfo lhs, ADInfo rhs) {
            return compareOrder(lhs, rhs);
        }

        public int compareOrder(ADInfo lhs, ADInfo rhs) {//从小到大
            String partThis = lhs.getOrder() + "";
            String partFrom = rhs.getOrder() + "";
            return Integer.valueOf(partThis).compareTo(Integer.valueOf(partFrom));
        }
    };

    /**
     * Static and holding only a weak reference, so a queued message does not keep a finished
     * activity in memory.
     */
    private static class ResultHandler extends Handler {
        WeakReference<WomanActivity> activityRef;

        ResultHandler(WomanActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override public void handleMessage(Message msg) {
            WomanActivity activity = activityRef.get();
            // Every outcome first ends the pull-to-refresh animation and dismisses the dialog, so
            // neither stays up after a failure.
            activity.mPullRefreshScrollView.onRefreshComplete();
            activity.dialog.dismiss();
            switch (msg.what) {
                case SUCCESS:
                    parseContent(activity, (String) msg.obj);
                    break;
                case WomanActivity.FAIL:
                    // This text is what re-enables tap-to-retry in initLoadView.
                    activity.mDataLoadingTip.setText("数据加载失败");
                    activity.Toast("查询失败");
                    break;
                default:break;
            }
        }

        private void parseContent(WomanActivity activity,String obj) {
            // The loading panel is hidden before parsing, so it stays hidden even if the JSON
            // turns out to be malformed.
            activity.mDataLoading.setVisibility(View.GONE);
            try {
                // A missing or non-object "content" throws JSONException and goes to the catch
                // below. The remaining keys are read with opt methods, which tolerate absence.
                JSONObject jsonObject = new JSONObject(obj).getJSONObject("content");
                JSONArray banners = jsonObject.optJSONArray("banners");
                // Cleared even when the new response has no banners. In that case
                // setImageResources is skipped and the carousel keeps what it showed before.
                activity.infos_1.clear();
                if (banners != null && banners.length() != 0) {
                    for (int i = 0; i < banners.length(); i++) {
                        JSONObject banner = banners.optJSONObject(i);
                        ADInfo adInfo = new ADInfo();
                        // Each image URL is the image host, followed by the banner's path and a
                        // resize query for a fixed 1080 by 668 image.
                        adInfo.setImg("http://img1.fabric-shop.example" + banner.optString("path") + "?x-oss-process=image/resize,m_fixed,h_668,w_1080");
                        adInfo.setOrder(banner.optInt("order"));
                        activity.infos_1.add(adInfo);
                    }
                    // The sort is stable, so banners with equal order keep their response order.
                    // For example, orders 3, 1, 2 end up as 1, 2, 3.
                    Collections.sort(activity.infos_1, activity.comparator); //按升序排列
                    activity.mAdView.setImageResources(activity.infos_1, activity.mAdCycleViewListener);
                }
                JSONArray themes = jsonObject.optJSONArray("themes");
                activity.mListProduct.clear();
                // A missing themes array leaves the list empty. Each theme becomes one row, and
                // each of its categories carries a name and a 270 by 270 thumbnail URL.
                for (int j = 0; themes != null && j < themes.length(); j++) {
                    JSONObject theme = themes.optJSONObject(j);
                    ThemeCategoryBean category = new ThemeCategoryBean();
                    category.setTheme_name(theme.optString("theme_name"));
                    category.setOrder(theme.optInt("order"));
                    List<Tab2FramentGridViewBean> bean = new ArrayList<>();
                    JSONArray categorys = theme.optJSONArray("categorys");
                    for (int k = 0; categorys != null && k < categorys.length(); k++) {
                        JSONObject categoryy = categorys.optJSONObject(k);
                        Tab2FramentGridViewBean bean1 = new Tab2FramentGridViewBean();
                        bean1.setButton(categoryy.optString("name"));
                        bean1.setContent("http://img1.fabric-shop.example" + categoryy.optString("path") + "?x-oss-process=image/resize,m_fixed,h_270,w_270");
                        bean.add(bean1);
                    }
                    category.setBean(bean);
                    activity.mListProduct.add(category);
                }
                // Also after an empty themes array, which has cleared the list.
                activity.adapter1.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
                // Parse failures are logged and reported with a toast. Anything cleared before the
                // failure stays empty until the next successful load.
                activity.Toast("请联系客服");
            }
        }
    }
}
