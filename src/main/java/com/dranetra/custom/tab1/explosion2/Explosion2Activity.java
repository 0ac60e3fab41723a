/*
 * Shows one product category, chosen by the "from" extra, as a pull-to-refresh grid with a banner
 * carousel as its header. query sends a request for the current PAGE. Its HttpRequest callbacks
 * switch to the UI thread and post a SUCCESS or FAIL message to ResultHandler, which parses the
 * JSON. A page-1 response replaces the banners and products, and later pages append. After a
 * SUCCESS, PAGE advances, except when page 1 fails to parse. When a later page brings no products,
 * isRefresh becomes false and query sends nothing more until a pull-down resets PAGE to 1 and
 * isRefresh to true.
 */
package com.dranetra.custom.tab1.explosion2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.FadeInImageListener;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.ADInfo;
import com.dranetra.custom.bean.Tab3Bean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.mypulltorefresh.HeaderGridView;
import com.dranetra.custom.mypulltorefresh.PullToRefreshBase;
import com.dranetra.custom.mypulltorefresh.PullToRefreshHeadGridView;
import com.dranetra.custom.normal.RecommendAdapter1;
import com.dranetra.custom.view.ImageCycleView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Explosion2Activity extends BaseActivity {
    /**
     * Accepted values of the FROM extra. initView picks the title from them and query picks the
     * service code.
     */
    public static final String FROM_SHELL_FABRIC = "shell_fabric";
    public static final String FROM_FLOWER_ZONE = "flower_zone";
    public static final String FROM = "from";
    /**
     * This is the next page to request. It starts at 1, is reset to 1 by pull-down, and grows by
     * one after every SUCCESS message, even when a later page's JSON fails to parse.
     */
    private int PAGE = 1;
    private ImageLoadingListener animateFirstListener = new FadeInImageListener();
    private ImageCycleView mAdView;
    private PullToRefreshHeadGridView mListView;
    private RecommendAdapter1 adapter1;
    private List<Tab3Bean> mListProduct;
    private LinearLayout mDataLoading;
    private TextView mDataLoadingTip;
    private String from;
    /**
     * Supplies images to the banner carousel, loading each one with the shared options and the
     * fade-in listener.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            ImageLoader.getInstance().displayImage(imageURL, imageView, KubuApplication.getInstance().getOptions(), animateFirstListener);
        }
    };
    /**
     * Banners from the latest page-1 response, cleared and refilled on each page-1 success.
     */
    private ArrayList<ADInfo> infos_1 = new ArrayList<ADInfo>();
    /**
     * Message codes that query's callbacks post to ttsHandler.
     */
    public static final int SUCCESS = 1;
    private static final int FAIL = 2;
    /**
     * Created during the activity's field initialization on the main thread, so its messages are
     * handled on the main looper.
     */
    ResultHandler ttsHandler = new ResultHandler(this);
    private static class ResultHandler extends Handler {

        WeakReference<Explosion2Activity> activityRef;

        /**
         * The activity is held only weakly, so messages still in the queue do not keep it
         * reachable.
         */
        ResultHandler(Explosion2Activity activity) {
            activityRef = new WeakReference<Explosion2Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Explosion2Activity activity = activityRef.get();
            // The pull indicator is stopped first, for success and failure alike.
            activity .mListView.onRefreshComplete();
            switch (msg.what) {
                case SUCCESS:
                    String json = (String) msg.obj;
                    fillProducts(activity,json);
                    break;
                case FAIL:
                    activity.Toast("请检查网络设置");
                    // Any text other than the loading text lets a tap on the tip call query again.
                    activity.mDataLoadingTip.setText("数据加载失败");
                    break;
            }
        }

        private void fillProducts(Explosion2Activity activity,String json) {
            // PAGE is still the page just requested, because it advances only at the end of this
            // method.
            if (activity.PAGE == 1) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject content = jsonObject.optJSONObject("content");
                    // A missing content object is handled like malformed JSON, by the catch below.
                    if (content == null) {
                        throw new JSONException("content");
                    }
                    JSONArray banners = content.optJSONArray("banners");//广告
                    activity.infos_1.clear();
                    if (banners != null && banners.length() != 0) {
                        for (int i = 0; i < banners.length(); i++) {
                            JSONObject jobj = banners.optJSONObject(i);
                            ADInfo adInfo = new ADInfo();

                            adInfo.setImg("http://img1.catalog.example" + jobj.optString("path") + "?x-oss-process=image/resize,m_fixed,h_668,w_1080");
                            adInfo.setOrder(jobj.optInt("order"));


                            activity.infos_1.add(adInfo);

                        }
                        // The carousel gets new images only when at least one banner came back.
                        activity.mAdView.setImageResources(activity.infos_1, activity.mAdCycleViewListener);//广告填充
                    }

                    JSONArray products = content.optJSONArray("products");
                    // Page 1 replaces the grid contents instead of adding to them.
                    activity.mListProduct.clear();
                    if (products != null && products.length() != 0) {
                        for (int i = 0; i < products.length(); i++) {
                            JSONObject jobj = products.optJSONObject(i);
                            Tab3Bean bean = new Tab3Bean();
                            bean.setPid(jobj.optString("pid"));
                            bean.setName(jobj.optString("name"));
                            bean.setPrice(jobj.optString("price"));
                            bean.setImg("http://img1.catalog.example" + jobj.optString("img") + "?x-oss-process=image/resize,m_fixed,h_450,w_450");
                            activity.mListProduct.add(bean);
                        }
                    }
                    // Also when no product came back, since the list was cleared.
                    activity.adapter1.notifyDataSetChanged();
                    // The loading overlay hides only after page 1 has parsed.
                    activity.mDataLoading.setVisibility(View.GONE);

                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.mDataLoadingTip.setText("数据加载失败");
                    // Returning here skips the PAGE increment, so the next retry tap or pull asks
                    // for page 1 again.
                    return;
                }

            } else {

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject content = jsonObject.optJSONObject("content");
                    if (content != null) {
                        JSONArray products = content.optJSONArray("products");
                        if (products != null) {
                            if (products.length() != 0) {
                                for (int i = 0; i < products.length(); i++) {
                                    JSONObject jobj = products.optJSONObject(i);
                                    Tab3Bean bean = new Tab3Bean();
                                    bean.setPid(jobj.optString("pid"));
                                    bean.setName(jobj.optString("name"));
                                    bean.setPrice(jobj.optString("price"));
                                    bean.setImg("http://img1.catalog.example" + jobj.optString("img") + "?x-oss-process=image/resize,m_fixed,h_450,w_450");
                                    activity.mListProduct.add(bean);
                                }
                                activity.adapter1.notifyDataSetChanged();
                            } else {
                                // On a later page, a missing content object, a missing products
                                // array or an empty array all mark the end. onDone runs and
                                // isRefresh turns false, which stops further requests until a
                                // pull-down.
                                activity.mListView.onDone();
                                activity.isRefresh = false;
                            }
                        } else {
                            activity.mListView.onDone();
                            activity.isRefresh = false;
                        }
                    } else {
                        activity .mListView.onDone();
                        activity .isRefresh = false;
                    }
                } catch (JSONException e) {
                    // A parse error on a later page is only logged. PAGE still advances, so that
                    // page is not requested again.
                    e.printStackTrace();
                }
            }
            // For example, after page 1 is shown PAGE becomes 2, so the next pull-up requests page
            // 2.
            activity.PAGE++;
        }
    }


    /**
     * Gate checked by query: a request goes out only while this is true. It becomes false at the
     * end of the data and true again on pull-down.
     */
    private Boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab1_explosion2);


        // Order matters. initGridView finds mAdView, which initHeight resizes. initView reads
        // from, and initLoadView finds the tip that query writes to, so all of them run before
        // query.
        initGridView();
        initView();
        initHeight();
        initLoadView();
        query();
    }

    private void initLoadView() {
        mDataLoading = (LinearLayout) findViewById(R.id.include_shujujiazai);
        mDataLoadingTip = (TextView) findViewById(R.id.include_shujujiazai_txt);
        mDataLoadingTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the tip shows the loading text that query sets for page
                // 1. After a failure text, a tap sends the request again.
                if (!mDataLoadingTip.getText().toString().equals("数据加载中")) {
                    query();
                }
            }
        });
    }

    private void initView() {

        from = getIntent().getStringExtra(FROM);
        // from must be present, since a switch on a null String throws NullPointerException. Any
        // other value skips InitActionBar.
        switch (from) {
            case FROM_SHELL_FABRIC:
                InitActionBar("面料爆款");
                break;
            case FROM_FLOWER_ZONE:
                InitActionBar("花型专区");
                break;
        }
    }

    private void initHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The banner height is 0.618 of the screen width. A 1080-pixel-wide screen gives
        // (int)(1080.001 * 0.618) = 667.
        int height = (int) ((width + 0.001) * 0.618);
        mAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }

    private void initGridView() {

        mListView = (PullToRefreshHeadGridView) findViewById(R.id.tab1_style_gridview);
        mListProduct = new ArrayList<Tab3Bean>();
        adapter1 = new RecommendAdapter1(this,mListProduct);
        // BOTH allows pull-down, which reloads page 1, and pull-up, which loads the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setAdapter(null);

        View view = View.inflate(this, R.layout.activity_tab1_explosion2_top, null);
        mAdView = (ImageCycleView) view.findViewById(R.id.tab1_tab1fragment_adview);

        // The banner layout is added as a header view while no adapter is set. adapter1 is
        // attached only after that, at the end of this method.
        mListView.getRefreshableView().addHeaderView(view);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HeaderGridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                // Resetting PAGE, the pull mode and the isRefresh gate makes loading work again
                // after a later page has ended the list.
                PAGE = 1;
                mListView.setMode(PullToRefreshBase.Mode.BOTH);
                isRefresh = true;
                query();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                // Asks for the current PAGE, which the last success already advanced. Nothing is
                // sent while isRefresh is false.
                query();
            }
        });
        mListView.setAdapter(adapter1);
    }



    @Override
    public void onResume() {
        super.onResume();
        // The carousel cycles only while the screen is in the foreground.
        mAdView.startImageCycle();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAdView.pushImageCycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdView.pushImageCycle();
        // Dropping queued SUCCESS and FAIL messages means none of them is handled after destroy.
        ttsHandler.removeCallbacksAndMessages(null);
    }

    public void query() {
        if (PAGE == 1) {
            mDataLoadingTip.setText("数据加载中");
        }
        if(isRefresh){
            String service = "";
            // Service code: "1" for shell fabric, "2" for flower zone, and an empty string for any
            // other from.
            if (from.equals(FROM_SHELL_FABRIC)) {
                service = "1";
            } else if (from.equals(FROM_FLOWER_ZONE)) {
                service = "2";
            }
            // The request carries the signed-in user's uid, the service code and the page number.
            RequestParams params = ApiRequestFactory.getExplosionByType(UserBean.getCurrentUser(getApplicationContext()).getUid(), service, PAGE);
            new HttpRequest(params) {

                @Override
                public void handleResponse(final String response) {
                    // The response is passed to the UI thread and then queued on ttsHandler, so
                    // parsing and view updates run on the main thread.
                    Explosion2Activity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Message msg = ttsHandler.obtainMessage(SUCCESS);
                            msg.obj = response;
                            msg.sendToTarget();
                        }
                    });

                }

                @Override
                public void handleError(String error) {
                    Explosion2Activity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failure carries no payload; handleMessage only shows the failure
                            // toast and text.
                            ttsHandler.obtainMessage(FAIL).sendToTarget();
                        }
                    });
                }
            }.execute();
        }

    }
}
