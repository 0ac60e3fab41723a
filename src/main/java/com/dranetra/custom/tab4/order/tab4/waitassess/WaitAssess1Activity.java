/*
 * Review screen for one order: it reads the OrderBean passed as DATA, copies its goods into new
 * CartBean items shown by a WaitAssessAdapter, and on the submit button sends those items with the
 * order id and the current user's uid and password through ApiRequestFactory.submitOrderProducts.
 * The HTTP callbacks post to the UI thread and then to AssessHandler, which dismisses the progress
 * dialog and either toasts success, broadcasts order_refresh and finishes, or toasts the failure.
 * The adapter and the request share the same collect_list, so comments typed into the rows are on
 * the items handed to the request.
 */
package com.dranetra.custom.tab4.order.tab4.waitassess;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.CartBean;
import com.dranetra.custom.bean.OrderBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class WaitAssess1Activity extends BaseActivity {
    public static final String DATA = "data";
    private ListView mListView;
    OrderBean mData;
    /**
     * Codes for AssessHandler messages: 105 means the request answered, 106 that it failed.
     */
    private static final int HTTP_FAIL1 = 106;
    /**
     * Built while the activity is constructed, so its looper is the main thread's; it reaches the
     * activity only through a SoftReference.
     */
    private AssessHandler ttsHandler = new AssessHandler(this);

    private static final int HTTP_SUCCESS1 = 105;

    List<CartBean> collect_list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab4_order_tab4_waitassess1);
        InitActionBar("评价宝贝");
        // Reads the literal "data", equal to DATA; without that extra mData stays null and
        // initListView throws.
        mData = (OrderBean) this.getIntent().getSerializableExtra("data");
        initListView();
        findViewById(R.id.activity_submitassess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              assessOrder();
            }
        });
    }

    private void initListView() {
        mListView = (ListView) findViewById(R.id.tab4_order_tab4_waitassess_list);
        // Each goods item is copied field by field into a new CartBean, so the comments set later
        // land on these copies and leave mData's own items as they were.
        collect_list=new ArrayList<>();
        for (int i = 0; i < mData.getList().size() ; i++) {
            CartBean c=new CartBean();
            c.setCart_id(mData.getList().get(i).getCart_id());
            c.setColor(mData.getList().get(i).getColor());
            Log.e("AAAAAAAAAAAAAAA",String.valueOf(mData.getList().get(i).getColor()));
            c.setColor_img(mData.getList().get(i).getColor_img());
            c.setCreate_time(mData.getList().get(i).getCreate_time());
            c.setImg(mData.getList().get(i).getImg());
            c.setMarket_price(mData.getList().get(i).getMarket_price());
            c.setName(mData.getList().get(i).getName());
            c.setPid(mData.getList().get(i).getPid());
            c.setPrice(mData.getList().get(i).getPrice());
            c.setQuantity(mData.getList().get(i).getQuantity());
            c.setType(mData.getList().get(i).getType());
            c.setUnit(mData.getList().get(i).getUnit());
            collect_list.add(c);
        }

        WaitAssessAdapter adapter = new WaitAssessAdapter(
                WaitAssess1Activity.this, collect_list,mData.getOid());
        mListView.setAdapter(adapter);
    }


    private void assessOrder() {
        // The dialog is shown before the request and dismissed by AssessHandler on either outcome.
        dialog.show();
        UserBean user= UserBean.getCurrentUser(WaitAssess1Activity.this);
        RequestParams params = ApiRequestFactory.submitOrderProducts(user.getUid(),collect_list,mData.getOid(),user.getPassword());
        new HttpRequest(params) {
            @Override
            public void handleResponse(final String response) {
                // Posting to the UI thread and then sending to the handler makes both outcomes run
                // through handleMessage on the main thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        ttsHandler.sendEmptyMessage(HTTP_SUCCESS1);
                    }
                });
            }

            @Override
            public void handleError(String msg) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ttsHandler.sendEmptyMessage(HTTP_FAIL1);
                    }
                });
            }
        }.execute();
    }


    static class AssessHandler extends Handler {
        SoftReference<WaitAssess1Activity> activityRef;

        AssessHandler(WaitAssess1Activity activity) {
            activityRef = new SoftReference<WaitAssess1Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the soft reference has been cleared, the message is dropped without touching the
            // dialog.
            WaitAssess1Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.dialog.dismiss();
            switch (msg.what) {
                case HTTP_SUCCESS1:
                    activity.Toast("评价成功");
                    // The broadcast carries from=4 so receivers can tell which order list sent it;
                    // the screen then closes.
                    activity.sendBroadcast(new Intent("order_refresh").putExtra("from", 4));
                    activity.finish();
                    break;
                // On failure the screen stays open with collect_list and its comments intact, so
                // the user can submit again.
                case HTTP_FAIL1:
                    activity.Toast("评价失败,请检查网络设置，或者服务器尚未完成");
                    break;
            }
        }
    }
}
