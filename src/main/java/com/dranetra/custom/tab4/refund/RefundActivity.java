/*
 * Lists the user's orders on the refund/appeal screen and pages through the server with
 * pull-to-refresh. queryData requests page PAGE through ApiRequestFactory.getPendingPaymentOrders.
 * The response goes to ActivityHandler, which parses the content array, appends OrderBeans to
 * mListShow1 (clearing it first on page 1), sorts the list and advances PAGE. mListShow1 is the
 * same list RefundAdapter renders, so changes show after notifyDataSetChanged. PAGE decides
 * whether a result or failure touches the first-page loading and empty views.
 */
package com.dranetra.custom.tab4.refund;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.OrderBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.BeanParser;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.mypulltorefresh.PullToRefreshBase;
import com.dranetra.custom.mypulltorefresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefundActivity extends BaseActivity {
    /**
     * Message codes that ActivityHandler switches on.
     */
    private static final int QUERY_ORDER_SUCCESS = 105;
    private static final int QUER_ORDER_FAIL = 106;
    LinearLayout mNoMessage;
    /**
     * The next page to request, starting at 1. Pull-down resets it to 1, and it grows only after a
     * non-empty page is parsed, so an empty or failed page is requested again next time.
     */
    private int PAGE=1;
    private RefundAdapter adapter1;
    private PullToRefreshListView mListView;
    /**
     * The handler is static and reaches the activity only through a SoftReference, so queued
     * messages do not hold the activity strongly.
     */
    ActivityHandler ttsHandler = new ActivityHandler(this);
    private List<OrderBean> mListShow1;
    private LinearLayout mDataLoading;
    private TextView mDataLoadingTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tab4_refund);
        InitActionBar("退货/申诉");
        // Both init methods must run before queryData, because the request path uses
        // mDataLoadingTip, and the handler uses mListView and the adapter.
        initLoadView();
        initListView();
        queryData();
    }
    private void initLoadView() {
        mDataLoading = (LinearLayout) findViewById(R.id.include_shujujiazai);
        mDataLoadingTip = (TextView) findViewById(R.id.include_shujujiazai_txt);
        mDataLoadingTip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retries only while the tip is not showing the loading text, so a tap during a
				// first-page load does not start a second request.
				if (!mDataLoadingTip.getText().equals("数据加载中")) {
					queryData();
				}
			}
		});
        mNoMessage=(LinearLayout) findViewById(R.id.tab4_refund_nomessage);
    }
    private void initListView() {
        mListView = (PullToRefreshListView) findViewById(R.id.tab4_refund_nomessage_list);
        // Pauses image loading while the list scrolls or flings.
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true,true));
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Going back to page 1 makes the next successful parse replace the list instead of
				// appending to it.
				PAGE = 1;
				mListView.setMode(PullToRefreshBase.Mode.BOTH);
				queryData();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// PAGE already points at the next unread page, so pull-up just requests it.
				queryData();
			}
		});
        mListShow1=new ArrayList<OrderBean>();
        adapter1 = new RefundAdapter(this, mListShow1);
        mListView.setAdapter(adapter1);
    }
    public void queryData() {
        // Only a first-page load shows the loading text, so paging further does not change the
        // tip.
        if (PAGE == 1) {
            mDataLoadingTip.setText("数据加载中");
        }
        upData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    private void upData(){
        // Sends the user's uid, the page and the password. Both HttpRequest callbacks move to the
        // UI thread before messaging the handler.
        UserBean currentUser = UserBean.getCurrentUser(this);
        RequestParams requestParams = ApiRequestFactory.getPendingPaymentOrders(currentUser.getUid(),PAGE,currentUser.getPassword());
        HttpRequest httpRequest = new HttpRequest(requestParams) {
            @Override
            public void handleResponse(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message message = Message.obtain();
                        message.what = QUERY_ORDER_SUCCESS;
                        message.obj = response;
                        ttsHandler.sendMessage(message);
                        mListView.onRefreshComplete();
                    }
                });
            }
            @Override
            public void handleError(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ttsHandler.sendEmptyMessage(QUER_ORDER_FAIL);
                    }
                });
            }
        };
        httpRequest.execute();
    }
    static class ActivityHandler extends Handler {
        SoftReference<RefundActivity> activityRef;

        ActivityHandler(RefundActivity activity) {
            activityRef = new SoftReference<RefundActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RefundActivity activity = activityRef.get();
            // A cleared reference means the activity has been collected, so the message is
            // dropped.
            if (activity == null) {
                return;
            }
            activity.mListView.onRefreshComplete();
            switch (msg.what) {
                case QUERY_ORDER_SUCCESS:
                    try {
                        parseOrders(activity, msg.obj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On page 1 a parse failure switches the tip to the retry text, which
                        // makes the tip tappable again in initLoadView.
                        if (activity.PAGE == 1) {
                            activity.mDataLoadingTip.setText("数据加载失败，点击重试");
                        }
                    }
                    break;
                case QUER_ORDER_FAIL:
                    if (activity.PAGE == 1) {
                        activity.mDataLoadingTip.setText("数据加载失败，点击重试");
                    }
                    activity.Toast("数据加载失败，请重试");
                    break;
            }
        }
        private void parseOrders(RefundActivity activity, String response) throws JSONException {
            JSONObject feedJsonObject = new JSONObject(response);
            JSONArray contentJsonArray = feedJsonObject.getJSONArray("content");
            // An empty page 1 shows the no-message view. An empty later page calls onDone on the
            // list to mark the end of the data.
            if (contentJsonArray.length() == 0) {
            	 if (activity.PAGE == 1) {
                     activity.mNoMessage.setVisibility(View.VISIBLE);
                     activity.mDataLoading.setVisibility(View.GONE);
                     activity.mListView.setVisibility(View.GONE);
                 } else {
                	 activity.mListView.onDone();
                 }
            } else {
                if (activity.PAGE == 1) {
                	activity.mNoMessage.setVisibility(View.GONE);
                	activity.mListView.setVisibility(View.VISIBLE);
                	// The list is cleared only here, after a page-1 response parses, so a failed
                	// refresh keeps the old rows.
                	activity.mListShow1.clear();
                }
                for (int i = 0; i < contentJsonArray.length(); i++) {
                    OrderBean adsBean = BeanParser.parseOrder(contentJsonArray.getJSONObject(i).toString());
                    activity.mListShow1.add(adsBean);
                }
                // The whole list is re-sorted after every page, so rows from a later page can move
                // above rows already shown.
                Collections.sort(activity.mListShow1,activity.comparator);
                activity.adapter1.notifyDataSetChanged();
                activity.mDataLoading.setVisibility(View.GONE);
                activity.PAGE++;
            }
        }
    }
    /**
     * Puts the larger update_time first, compared as text. Text comparison is character by
     * character, so "9" comes before "10". The "" + value concatenation turns a null into "null"
     * instead of throwing.
     */
    Comparator<OrderBean> comparator=new Comparator(){
        public int compare(Object lhs,Object rhs) {
            OrderBean lhsOrder = (OrderBean) lhs;
            OrderBean rhsOrder = (OrderBean) rhs;
            return compareByUpdateTime(lhsOrder, rhsOrder);
        }
        public int compareByUpdateTime(OrderBean lhs, OrderBean rhs) {
            return (""+rhs.getUpdate_time()).compareTo(""+lhs.getUpdate_time());
        }
    };
}
