/*
 * Shows one refund request of an order and lets the user withdraw it or open a new request for the
 * same order. onCreate starts queryData, whose HTTP callbacks hop to the UI thread and post a
 * message to RefundHandler. On success the handler parses the order JSON into orderBean, then runs
 * initData, initView and initMoney in that order. initView picks the refund whose id matches the
 * REFUNDS_ID extra and sets up its text views and buttons. initMoney fills strAllMoney,
 * strPostMoney and isContentPost, which the change button later passes to AddRefundActivity, and a
 * withdrawal goes through cancelRefund and returns through the same handler under its own message
 * codes.
 */
package com.dranetra.custom.tab4.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.CartBean;
import com.dranetra.custom.bean.OrderBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.BeanParser;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.tab3.Produc1Adapter;
import com.dranetra.custom.tab3.Tab3Fragment;
import com.dranetra.custom.util.DateFormatUtil;
import com.dranetra.custom.view.MListView;
import com.dranetra.custom.view.NormalDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefundDetailActivity extends BaseActivity {
    /**
     * Receives every network result; it is created on the main thread with the activity, and both
     * request methods reach it only through runOnUiThread, so handleMessage runs on the main
     * thread.
     */
    RefundHandler ttsHandler = new RefundHandler(this);
    /**
     * SUCCESS and FAIL answer queryData, while HTTP_SUCCESS1 and HTTP_FAIL1 answer cancelRefund;
     * the four values must stay distinct because one switch handles them all.
     */
    private static final int SUCCESS = 105;
    private static final int FAIL = 106;
    private static final int HTTP_SUCCESS1 = 107;
    private static final int HTTP_FAIL1 = 108;
    private Button btn_Canecl;
    private Button btn_Change;
    private OrderBean orderBean;
    private MListView mProduc;
    /**
     * The refund being shown, chosen from orderBean by refund id in initView; the state labels and
     * the change button read its type.
     */
    private OrderBean.Refunds refunds;
    private TextView mTxtReason;
    private TextView mTxtMoney;
    private TextView mTxtTime;
    private TextView mTxtI;
    private TextView mTxtState;
    /**
     * Total price in yuan with two decimals, rewritten by initMoney; it stays "0.00" until the
     * order has loaded.
     */
    private String strAllMoney = "0.00";
    private String strPostMoney = "0.00";
    /**
     * True when initMoney added the flat 10.00 postage because no item of type "2" was present.
     */
    private Boolean isContentPost = false;
    /**
     * Intent extra holding the order id; it is sent with the order query and the withdrawal
     * request, and is passed on to AddRefundActivity as "oid".
     */
    public static final String REFUNDS_DATA = "refund_data";
    /**
     * Intent extra holding the refund id that selects which of the order's refunds is shown and
     * withdrawn.
     */
    public static final String REFUNDS_ID = "refund_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab4_order_refund_detail);
        InitActionBar("退款详情");
        // initLoadView must run before queryData, because queryData writes to mDataLoadingTip.
        initLoadView();
        queryData();

    }

    /**
     * 获取数据成功后初始化数据
     */
    public void initData() {

    }

    /**
     * Needs orderBean to be set, so it is only called from the handler after a successful parse.
     */
    private void initView() {
        mProduc = (MListView) findViewById(R.id.tab4_order_comfirm_produc);
        Produc1Adapter produc1Adapter = new Produc1Adapter(this, orderBean.getList());
        mProduc.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        mProduc.setAdapter(produc1Adapter);

        // Scans all refunds and keeps the last one whose id equals the REFUNDS_ID extra.
        for (int i = 0; i < orderBean.getRefunds().size(); i++) {
            orderBean.getRefunds().get(i).getRefund_id();
            getIntent().getStringExtra(REFUNDS_ID);
            if (orderBean.getRefunds().get(i).getRefund_id().equals(getIntent().getStringExtra(REFUNDS_ID))) {
                refunds = orderBean.getRefunds().get(i);
            }
        }
        mTxtReason = (TextView) findViewById(R.id.tab4_order_refund_detail_reason);
        mTxtReason.setText(refunds.getRefund_reason());
        mTxtMoney = (TextView) findViewById(R.id.tab4_order_refund_detail_money);
        mTxtMoney.setText("￥" + refunds.getRefund_money());
        mTxtTime = (TextView) findViewById(R.id.tab4_order_refund_detail_time);
        // The server time is in seconds, and appending "000" turns it into a millisecond string,
        // e.g. "1700000000" becomes "1700000000000".
        mTxtTime.setText(DateFormatUtil.formatTimestamp(refunds.getRefund_update_time() + "000"));
        mTxtI = (TextView) findViewById(R.id.tab4_order_refund_detail_id);
        mTxtI.setText(refunds.getRefund_id());
        mTxtState = (TextView) findViewById(R.id.tab4_order_refund_detail_state);
        // A refund_type of "1" is labelled as a refund (退款) and every other type as a
        // price-difference refund (退差). States "1" (pending) and "2" (rejected) keep the buttons
        // active through setvis; "3" (succeeded) and any other value (withdrawn) disable them
        // through setunvis.
        if (refunds.getRefund_type().equals("1")) {
            if (refunds.getRefund_state().equals("1")) {
                mTxtState.setText("退款申请中");
                setvis();
            } else if (refunds.getRefund_state().equals("2")) {
                mTxtState.setText("退款申请已驳回");
                setvis();
            } else if (refunds.getRefund_state().equals("3")) {
                mTxtState.setText("退款申请成功");
                setunvis();
            } else {
                mTxtState.setText("退款申请已撤销");
                setunvis();
            }
        } else {
            if (refunds.getRefund_state().equals("1")) {
                mTxtState.setText("退差申请中");
                setvis();
            } else if (refunds.getRefund_state().equals("2")) {
                mTxtState.setText("退差申请已驳回");
                setvis();
            } else if (refunds.getRefund_state().equals("3")) {
                mTxtState.setText("退差申请成功");
                setunvis();
            } else {
                mTxtState.setText("退差申请已撤销");
                setunvis();
            }
        }

    }

    /**
     * Wires the two action buttons for a refund that can still be acted on, leaving their
     * backgrounds as the layout defines them.
     */
    private void setvis() {
        // Withdrawal asks for confirmation first; only the yes button sends cancelRefund, and both
        // dialog buttons close the dialog.
        findViewById(R.id.item_tab4_order_tab2_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NormalDialog m = new NormalDialog(RefundDetailActivity.this);
                m.setMessage("撤消后将不可以再次申请，确定撤销本次申请？");
                m.setYesOnclickListener(new NormalDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        cancelRefund();
                        m.dismiss();
                    }
                });
                m.setNoOnclickListener(new NormalDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        m.dismiss();
                    }
                });
                m.show();
            }
        });
        findViewById(R.id.item_tab4_order_tab2_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new request form for the same order with the totals from initMoney;
                // because initMoney runs right after initView in the same handler message, those
                // values are filled before any tap can arrive.
                Intent i = new Intent(RefundDetailActivity.this, AddRefundActivity.class);
                i.putExtra("oid", getIntent().getStringExtra(REFUNDS_DATA));
                i.putExtra("price", strAllMoney);
                i.putExtra("post_price", strPostMoney);
                i.putExtra("is_contain_post", isContentPost);
                // The form is told which kind to create from the current refund's type: "1" maps
                // to refund_tuikuan, and anything else maps to refund_tuicha.
                if (refunds.getRefund_type().equals("1")) {
                    i.putExtra("refund_type", "refund_tuikuan");
                } else {
                    i.putExtra("refund_type", "refund_tuicha");
                }
                startActivity(i);
            }
        });
    }

    /**
     * Greys both buttons with the btn_normal_black background and swaps in empty listeners, so
     * taps do nothing. This replaces any listener set earlier by setvis, which is how a successful
     * withdrawal locks the screen.
     */
    private void setunvis() {
        btn_Canecl = (Button) findViewById(R.id.item_tab4_order_tab2_cancel);
        btn_Canecl.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_normal_black));
        btn_Canecl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btn_Change = (Button) findViewById(R.id.item_tab4_order_tab2_change);
        btn_Change.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_normal_black));
        btn_Change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private LinearLayout mDataLoading;
    private TextView mDataLoadingTip;

    /**
     * Looks up the loading overlay and makes its tip act as a retry button.
     */
    private void initLoadView() {
        mDataLoading = (LinearLayout) findViewById(R.id.include_shujujiazai);
        mDataLoadingTip = (TextView) findViewById(R.id.include_shujujiazai_txt);
        mDataLoadingTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the tip reads the loading text (数据加载中), so a request in
                // flight is not started twice; any other text, such as the failure prompt, starts
                // a new query.
                if (!mDataLoadingTip.getText().equals("数据加载中")) {
                    queryData();
                }
            }
        });
    }

    /**
     * Loads the whole order named by the REFUNDS_DATA extra, using the stored user's uid and
     * password. The result is not applied here: both callbacks post to the UI thread and forward a
     * message, so all view work happens in RefundHandler.
     */
    private void queryData() {
        dialog.show();
        mDataLoadingTip.setText("数据加载中");
        UserBean user = UserBean.getCurrentUser(this);
        RequestParams params = ApiRequestFactory.getOrder(user.getUid(),
                getIntent().getStringExtra(REFUNDS_DATA),
                user.getPassword());
        new HttpRequest(params) {

            @Override
            public void handleResponse(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = Message.obtain();
                        // Only the success message carries the response text; the error message
                        // carries no body, and the error string is not passed on.
                        msg.obj = json;
                        msg.what = SUCCESS;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void handleError(final String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = Message.obtain();
                        msg.what = FAIL;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }
        }.execute();
    }

    /**
     * Sends the withdrawal for the refund named by REFUNDS_ID within the order named by
     * REFUNDS_DATA, and the reply comes back as HTTP_SUCCESS1 or HTTP_FAIL1.
     */
    private void cancelRefund() {
        dialog.show();
        UserBean user = UserBean.getCurrentUser(this);
        RequestParams params = ApiRequestFactory.applyRefund(user.getUid(),
                getIntent().getStringExtra(REFUNDS_DATA),
                getIntent().getStringExtra(REFUNDS_ID),
                user.getPassword());
        new HttpRequest(params) {

            @Override
            public void handleResponse(final String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = Message.obtain();
                        msg.obj = json;
                        msg.what = HTTP_SUCCESS1;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void handleError(final String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = Message.obtain();
                        msg.what = HTTP_FAIL1;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }
        }.execute();
    }


    /**
     * Turns network results into UI changes. It holds the activity through a SoftReference, and
     * once that reference has been cleared any message is dropped without UI work.
     */
    static class RefundHandler extends Handler {
        SoftReference<RefundDetailActivity> activityRef;

        RefundHandler(RefundDetailActivity activity) {
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RefundDetailActivity activity = activityRef.get();
            if (activity != null) {
                // The progress dialog shown by queryData or cancelRefund is dismissed for every
                // message, whatever the outcome.
                activity.dialog.dismiss();
                switch (msg.what) {
                    case SUCCESS:
                        try {
                            // The loading overlay is hidden before parsing. If parsing throws a
                            // JSONException, the overlay is shown again with a retry prompt.
                            activity.mDataLoading.setVisibility(View.GONE);
                            applyResponse(activity, (String) msg.obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            activity.mDataLoading.setVisibility(View.VISIBLE);
                            activity.mDataLoadingTip.setText("数据加载失败，点击重试");
                        }
                        break;
                    case FAIL:
                        // On a network error the overlay is left as it was and only its tip
                        // changes to the retry prompt, which makes the tap in initLoadView start a
                        // new query.
                        activity.mDataLoadingTip.setText("数据加载失败，点击重试");
                        activity.Toast("数据加载失败，请重试");
                        break;
                    case HTTP_SUCCESS1:
                        // A successful withdrawal disables both buttons through setunvis.
                        activity.Toast("撤销订单成功");
                        activity.setunvis();
                        break;
                    case HTTP_FAIL1:
                        activity.Toast("撤销订单失败，请重试");
                        break;
                }
            }
        }

        /**
         * Order matters: orderBean must be assigned before initView and initMoney read it, and a
         * JSONException from parsing skips all three calls.
         */
        private void applyResponse(RefundDetailActivity activity, String json)
                throws JSONException {
            activity.orderBean = parseOrder(json);
            activity.initData();
            activity.initView();
            activity.initMoney();

        }

        /**
         * Builds an OrderBean from the response. The top-level "content" object is required, and
         * its absence throws JSONException; other fields are read with opt methods, so a missing
         * key yields an empty string or leaves that part of the bean unset.
         */
        private OrderBean parseOrder(String json) throws JSONException {
            OrderBean mOrderBean = new OrderBean();
            JSONObject jsonObject = new JSONObject(json);
            JSONObject object = jsonObject.getJSONObject("content");
            mOrderBean.setLast_remind_time(object.optString("last_remind_time"));
            JSONObject address = object.optJSONObject("address");
            if (address != null) {
                mOrderBean.setName(address.optString("name"));
                mOrderBean.setPhone(address.optString("phone"));
                // The address parts are joined with no separator, so province "A", city "B",
                // county "C" and detail "D" become "ABCD".
                mOrderBean.setAddress(address.optString("province") +
                        address.optString("city") +
                        address.optString("county") +
                        address.optString("detail"));
            }
            mOrderBean.setCreate_time(object.optString("create_time"));
            mOrderBean.setRemark(object.optString("remark"));
            mOrderBean.setDelivery_name(object.optString("delivery_name"));
            JSONObject delivery = object.optJSONObject("delivery");
            // The traces list is only attached when a delivery object exists; an empty or missing
            // Traces array still gives the Delivery an empty list.
            List<OrderBean.Traces> tracesList = new ArrayList<>();
            if (delivery != null) {
                OrderBean.Delivery d = new OrderBean.Delivery();
                d.setEBusinessID(delivery.optString("EBusinessID"));
                d.setShipperCode(delivery.optString("ShipperCode"));
                d.setLogisticCode(delivery.optString("LogisticCode"));
                d.setState(delivery.optString("State"));
                JSONArray jsonArray = delivery.optJSONArray("Traces");
                if (jsonArray != null && jsonArray.length() != 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        OrderBean.Traces t = new OrderBean.Traces();
                        JSONObject object1 = jsonArray.optJSONObject(i);
                        t.setAcceptStation(object1.optString("AcceptStation"));
                        t.setAcceptTime(object1.optString("AcceptTime"));
                        t.setRemark(object1.optString("Remark"));
                        tracesList.add(t);
                    }
                }
                d.setTraces(tracesList);
                mOrderBean.setDelivery(d);
            }
            JSONArray array = object.optJSONArray("products");
            if (array != null && array.length() != 0) {
                List<CartBean> beanList = new ArrayList<>();
                CartBean mCart;
                for (int i = 0; i < array.length(); i++) {
                    mCart = new CartBean();
                    // Each product is turned back into text and handed to
                    // BeanParser.parseCartItem, whose result replaces the CartBean just created.
                    String item = array.opt(i).toString();
                    mCart = BeanParser.parseCartItem(item);
                    beanList.add(mCart);
                }
                mOrderBean.setList(beanList);
            }

            JSONArray refund = object.optJSONArray("refunds");
            // The refunds list is set only when the array has entries, and elements that are not
            // JSON objects are skipped, so the list can be shorter than the array.
            if (refund != null && refund.length() != 0) {
                List<OrderBean.Refunds> beanList = new ArrayList<>();
                OrderBean.Refunds r;
                for (int i = 0; i < refund.length(); i++) {
                    r = new OrderBean.Refunds();
                    JSONObject object1 = refund.optJSONObject(i);
                    if (object1 != null) {
                        r.setRefund_type(object1.optString("refund_type"));
                        r.setRefund_money(object1.optString("refund_money"));
                        r.setRefund_reason(object1.optString("refund_reason"));
                        r.setRefund_id(object1.optString("refund_id"));
                        r.setRefund_state(object1.optString("refund_state"));
                        r.setRefund_update_time(object1.optString("refund_update_time"));
                        // Every kept refund gets a proofs list, which is empty when refund_proofs
                        // is missing or empty.
                        List<OrderBean.Refunds.Refund_proofs> proofsList = new ArrayList<>();
                        JSONArray array1 = object1.optJSONArray("refund_proofs");
                        if (array1 != null && array1.length() != 0) {
                            for (int j = 0; j < array1.length(); j++) {
                                OrderBean.Refunds.Refund_proofs rp = new OrderBean.Refunds.Refund_proofs();
                                rp.setImg(array1.optJSONObject(j).optString("img"));
                                proofsList.add(rp);
                            }
                        }
                        r.setRefund_proofs(proofsList);
                        beanList.add(r);
                    }
                }
                mOrderBean.setRefunds(beanList);
            }
            return mOrderBean;
        }
    }

    /**
     * Totals the order in whole cents and formats the result as yuan only at the end. Item type
     * "0" is only counted, type "1" adds market price times quantity, and type "2" adds price
     * times quantity and marks the order as having its own postage.
     */
    public void initMoney() {
        int num = 0;
        Boolean isPost = false;
        int middlePrise = 0;
        int lastPrise = 0;
        List<CartBean> beanList = orderBean.getList();
        for (int i = 0; i < beanList.size(); i++) {
            CartBean bean = beanList.get(i);
            int quantity = 0;
            try {
                // A quantity that is not an integer counts as 0, so that item adds nothing.
                quantity = Integer.parseInt(beanList.get(i).getQuantity());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (bean.getType().equals("0")) {
                // Counts items, not their quantities.
                num++;
            } else if (bean.getType().equals("1")) {
                String m = bean.getMarket_price();
                // "12.50" and "12.5" both become 1250 cents. If the text is not a price in whole
                // cents, this line adds 0 instead of failing the whole total.
                int q = Tab3Fragment.cents(m);
                middlePrise += quantity * q;
            } else if (bean.getType().equals("2")) {
                isPost = true;
                String m = bean.getPrice();
                int q = Tab3Fragment.cents(m);
                lastPrise += quantity * q;
            }
        }
        int m = 0;
        // Each type "0" item beyond the third costs 500 cents, so with 5 such items m = (5 - 3) *
        // 500 = 1000.
        if (num > 3) {
            m = ((num - 3) * 500);
        }
        // Example: five type "0" items and one type "1" item at "12.50" with quantity 2, and no
        // type "2" item, give 2500 + 0 + 1000 = 3500 here, and the postage below brings it to
        // 4500.
        m = middlePrise + lastPrise + m;
        String pMoney = "";
        // With no type "2" item a flat 1000 cents (10.00) of postage is added and marked as
        // included; otherwise postage is shown as 到付 (paid on delivery) and left out of the total.
        if (!isPost) {
            m += 1000;
            strPostMoney = "￥10.00";
            isContentPost = true;
        } else {
            strPostMoney = "到付";
            isContentPost = false;
        }
        // Pads the cents to two digits: m = 1205 gives pMoney "5", then "05", and strAllMoney
        // "12.05", while m = 4500 gives "45.00".
        pMoney = "" + (m % 100);
        if (pMoney.length() == 1) {
            pMoney = "0" + pMoney;
        }
        strAllMoney = (m / 100) + "." + pMoney;
    }
}
