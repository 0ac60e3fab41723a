/*
 * Shows one order's details and sets up the actions its state allows. onCreate reads the order id,
 * binds views and starts OrderDetailActivity$11 to fetch the order. That result, like those of the
 * reminder request ($12) and the receipt confirmation ($13), comes back as a Message to the weakly
 * held OrderHandler, which fills the page. The "from" extra picks which initOrder method
 * configures the action button and whether logistics and refund buttons appear, and setAllMoney
 * must fill allMoney before those methods read it. A handler-posted runnable counts down the
 * 9000-second reminder cooldown, and onDestroy clears both handlers and unregisters the finish
 * receiver.
 */
package com.dranetra.custom.tab4.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.EServiceContact;
import com.mivefen.dranetra.R;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.CartBean;
import com.dranetra.custom.bean.OrderBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.BeanParser;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.mallpay.ShouYinTaiActivity;
import com.dranetra.custom.tab3.Produc1Adapter;
import com.dranetra.custom.tab4.order.logisitc.LogisticActivity;
import com.dranetra.custom.tab4.order.tab4.waitassess.WaitAssess1Activity;
import com.dranetra.custom.util.DateFormatUtil;
import com.dranetra.custom.view.MListView;
import com.dranetra.custom.view.NormalDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity{
    /**
     * Order id taken from the DATA extra. It is written into two text views and sent as oid or
     * refund_data in the requests and child intents.
     */
    private String mData;
    private TextView mTxtText;
    private TextView mTxtOid;
    private LinearLayout mDataLoading;
    private TextView mDataLoadingTip;
    private TextView mTxtTime;
    private TextView mOidTxt;
    private MListView mProduc;
    private TextView mall;
    private TextView mAddition;
    private TextView mTxtPostPrice;
    private TextView mAllPrice;
    private Button mBtngo;
    private TextView mTxtName;
    private TextView mTxtPhone;
    private TextView mTxtAddress;

    /**
     * Intent extra keys. OrderHandler reads the FROM extra through the literal "from".
     * FROM_ORDER_DETAIL1_POSITION is read with -1 meaning absent.
     */
    public static final String DATA = "data";
    public static final String FROM = "from";
    public static final String POSITION = "position";
    /**
     * Expected values of the FROM extra, one per order state. OrderHandler compares the extra with
     * each in turn and applies no state-specific setup when none matches.
     */
    public static final String FROM_ORDER_DETAIL1 = "order1";
    public static final String FROM_ORDER_DETAIL2 = "order2";
    public static final String FROM_ORDER_DETAIL3 = "order3";
    public static final String FROM_ORDER_DETAIL4 = "order4";
    public static final String FROM_ORDER_DETAIL5 = "order5";
    public static final String FROM_ORDER_DETAIL6 = "order6";
    public static final String FROM_ORDER_DETAIL1_POSITION = "order1_position";

    /**
     * Products parsed from the latest SUCCESS response. The list is replaced on each response and
     * shared with the list adapter, the evaluation screen and the chat intent.
     */
    private List<CartBean> lists;
    /**
     * Total in yuan with two decimals, such as "38.00". It is written only by setAllMoney and read
     * by the init methods, the chat intent and the refund intents.
     */
    private String allMoney;
    /**
     * Message codes shared with the OrderDetailActivity$11, $12 and $13 runnables. OrderHandler
     * switches on them, so they must stay distinct.
     */
    public static final int SUCCESS = 1;
    public static final int FAIL = 2;
    static final int HTTP_SUCCESS3 = 3;
    static final int HTTP_FAIL3 = 4;
    static final int HTTP_SUCCESS1 = 105;
    static final int HTTP_FAIL1 = 106;

    //倒计时
    Handler handler = new Handler();
    /**
     * Cooldown ticker posted on the plain handler above. While xiangjian is positive, it shows the
     * value as HH:MM:SS, decrements it and reposts itself a second later. At zero, it restores the
     * normal background and makes the button call remindOrder again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (xiangjian > 0) {
                // Splits the seconds into fields. For 5400, hour is 1, min is 30 and sec is 0,
                // which padding turns into "01:30:00". Hours wrap at 24.
                String hour = xiangjian / 60 / 60 % 24 + "";
                String min = xiangjian / 60 % 60 + "";
                String sec = xiangjian % 60 + "";
                if (hour.length() == 1)
                    hour = "0" + hour;
                if (min.length() == 1)
                    min = "0" + min;
                if (sec.length() == 1)
                    sec = "0" + sec;

                mBtngo.setText(hour + ":" + min + ":" + sec);
                // The value is displayed before it is decremented. A start of 9000 therefore shows
                // 02:30:00 first and reaches the else branch 9000 seconds after that first
                // display.
                xiangjian--;
                handler.postDelayed(this, 1 * 1000);
            } else {
                Drawable drawable_normal = ContextCompat.getDrawable(OrderDetailActivity.this, R.drawable.btn_normal);
                mBtngo.setBackground(drawable_normal);
                mBtngo.setText("提醒发货");
                mBtngo.setOnClickListener(new View.OnClickListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onClick(View v) {
                        remindOrder();
                    }
                });
            }
        }
    };
    /**
     * Seconds left before another reminder is allowed. It is set by initOrder2 or HTTP_SUCCESS1
     * and counted down by runnable.
     */
    long xiangjian;

    /**
     * Button labels that also act as mode flags. The refund click listeners compare a button's
     * text with the same literal text to choose between the status screen and a new request.
     */
    private final String tuikuan = "退款状态";
    private final String tuicha = "退差状态";

    //退款状态
    OrderBean.Refunds tuikuanBean = new OrderBean.Refunds();
    //退差状态
    OrderBean.Refunds tuichaBean = new OrderBean.Refunds();

    /**
     * Receives the results of the three requests as Messages. It holds the activity only through a
     * WeakReference, so a queued message cannot keep a closed activity alive.
     */
    OrderDetailActivity.OrderHandler ttsHandler = new OrderDetailActivity.OrderHandler(this);
    static class OrderHandler extends Handler {
        WeakReference<OrderDetailActivity> activityRef;

        OrderHandler(OrderDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the activity has been collected; nothing is touched then.
            final OrderDetailActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Dismissed for every code, which also closes the dialog shown by remindOrder and
            // comfirmOrder.
            activity.dialog.dismiss();
            switch (msg.what) {
                case SUCCESS:
                    activity.dialog.dismiss();
                    try {
                        // msg.obj is the raw response text. A missing content object throws
                        // JSONException and lands in the catch, which shows the retry prompt.
                        JSONObject json = new JSONObject((String) msg.obj);
                        JSONObject content = json.getJSONObject("content");

                        // The address is optional; when it is absent, the receiver fields keep
                        // their layout text. The location parts are joined without separators.
                        JSONObject address = content.optJSONObject("address");
                        if (address != null) {
                            String name_txt = address.optString("name");
                            String phone = address.optString("phone");
                            String address_txt = address.optString("province")
                                    + address.optString("city")
                                    + address.optString("county")
                                    + address.optString("detail");
                            activity.mTxtName.setText(name_txt);
                            activity.mTxtPhone.setText(phone);
                            activity.mTxtAddress.setText(address_txt);
                        }
                        String beizhu = content.optString("remark");
                        String date = content.optString("create_time");
                        // Each products entry is turned back into text with toString and parsed
                        // into a CartBean by BeanParser.
                        JSONArray products = content.optJSONArray("products");

                        // A fresh list is built for each response, so a retry replaces the
                        // products rather than appending to them.
                        activity.lists = new ArrayList<CartBean>();
                        if (products != null) {
                            for (int i = 0; i < products.length(); i++) {
                                CartBean bean = BeanParser.parseCartItem(products.opt(i).toString());
                                activity.lists.add(bean);
                            }
                        }
                        // Must run before initNormalView and the initOrder methods, which all read
                        // allMoney.
                        activity.setAllMoney(activity.lists);

                        activity.initNormalView(date);
                        // The first product's image is reused as the image on the logistics
                        // screen.
                        String img = activity.lists.get(0).getImg();

                        // Selects the state branch. order1 gets the pay button. order2 gets the
                        // reminder button and refund buttons without postage. order3 to order6 get
                        // their own button setup plus the logistics view and refund buttons with
                        // postage.
                        String from = activity.getIntent().getStringExtra("from");
                        if (from.equals(FROM_ORDER_DETAIL1)) {
                            activity.initOrder1();
                        } else if (from.equals(FROM_ORDER_DETAIL2)) {
                            // optString yields "" for a missing key and "null" for a JSON null,
                            // and initOrder2 turns both into 0.
                            String last_remind_time = content.optString("last_remind_time");
                            activity.initOrder2(last_remind_time);
                            JSONArray refunds = content.optJSONArray("refunds");
                            activity.initRefundBtn(false, refunds);
                        } else if (from.equals(FROM_ORDER_DETAIL3)) {
                            activity.initOrder3();
                            // delivery holds JSON text that setLogisticView parses, and
                            // delivery_name is displayed as the shipping method.
                            String logistic = content.optString("delivery");
                            String delivery_name = content.optString("delivery_name");
                            activity.setLogisticView(logistic, activity, img, delivery_name);
                            JSONArray refunds = content.optJSONArray("refunds");
                            activity.initRefundBtn(true, refunds);
                        } else if (from.equals(FROM_ORDER_DETAIL4)) {
                            activity.initOrder4();
                            String logistic = content.optString("delivery");
                            String delivery_name = content.optString("delivery_name");
                            activity.setLogisticView(logistic, activity, img, delivery_name);
                            JSONArray refunds = content.optJSONArray("refunds");
                            activity.initRefundBtn(true, refunds);
                        } else if (from.equals(FROM_ORDER_DETAIL5)) {
                            activity.initOrder5();
                            String logistic = content.optString("delivery");
                            String delivery_name = content.optString("delivery_name");
                            activity.setLogisticView(logistic, activity, img, delivery_name);
                            JSONArray refunds = content.optJSONArray("refunds");
                            activity.initRefundBtn(true, refunds);
                        } else if (from.equals(FROM_ORDER_DETAIL6)) {
                            activity.initOrder6();
                            String logistic = content.optString("delivery");
                            String delivery_name = content.optString("delivery_name");
                            activity.setLogisticView(logistic, activity, img, delivery_name);
                            JSONArray refunds = content.optJSONArray("refunds");
                            activity.initRefundBtn(true, refunds);
                        }

                        // An empty remark shows the no_content string instead.
                        if (beizhu.equals("")) {
                            activity.mAddition.setText(activity.getResources().getString(R.string.no_content));
                        } else {
                            activity.mAddition.setText(beizhu);
                        }

                        // Customer-service button. It builds a chat intent from the application's
                        // IM kit for a fixed contact and attaches the order id, state, item count,
                        // total and first product image.
                        activity.findViewById(R.id.tab4_order_comfirm_kefull).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //阿里客服
                                EServiceContact contact = new EServiceContact("example_service", 0);
                                Intent intent = KubuApplication.getInstance().mIMKit.getChattingActivityIntent(contact);
                                intent.putExtra("from", "order");
                                intent.putExtra("oid", activity.mData);
                                intent.putExtra("state", from);
                                intent.putExtra("number", activity.lists.size() + "");
                                intent.putExtra("money", activity.allMoney);
                                intent.putExtra("img", activity.lists.get(0).getImg());
                                activity.startActivity(intent);
                            }
                        });

                        // The overlay is hidden only after the whole page is filled. On a JSON
                        // error it stays, and its tip becomes the retry prompt that initLoading's
                        // listener acts on.
                        activity.mDataLoading.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        activity.mDataLoadingTip.setText("查询失败，点击重试");
                    }
                    break;
                // Request failure shows the same retry prompt, so tapping the tip queries again.
                case FAIL:
                    activity.Toast("请检查网络设置");
                    activity.mDataLoadingTip.setText("查询失败，点击重试");
                    break;
                // The reminder was accepted. This starts a fresh 9000-second (2.5 hour) cooldown
                // with a darker button whose click only toasts, then broadcasts order_refresh with
                // from 2.
                case HTTP_SUCCESS1:
                    activity.Toast("提醒发货成功");
                    activity.xiangjian = 9000;
                    Drawable drawable_andar_normal = ContextCompat.getDrawable(activity, R.drawable.btn_normal_black);
                    activity.mBtngo.setBackground(drawable_andar_normal);
                    activity.mBtngo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.Toast("两个半小时内只能提醒一次喔~");
                        }
                    });
                    // The first tick comes after one second, so the button keeps its old text for
                    // that second.
                    activity.handler.postDelayed(activity.runnable, 1 * 1000);

                    Intent list = new Intent("order_refresh");
                    list.putExtra("from", 2);
                    activity.sendBroadcast(list);
                    break;
                case HTTP_FAIL1:
                    activity.Toast("请检查网络设置");
                    break;
                // Receipt confirmed: this broadcasts order_refresh with from 3, then closes the
                // page.
                case HTTP_SUCCESS3:
                    activity.Toast("确认收货成功");
                    Intent list1 = new Intent("order_refresh");
                    list1.putExtra("from", 3);
                    activity.sendBroadcast(list1);
                    activity.finish();
                    break;
                case HTTP_FAIL3:
                    activity.Toast("操作失败，请检查网络设置");

                    break;
            }
        }
    }

    /**
     * Unpaid-state setup. It shows the total, and the button opens the cashier with the order id
     * and the total prefixed with the yuan sign. This page finishes as soon as the cashier is
     * started.
     */
    private void initOrder1() {
        mTxtText.setText("总计：");
        mAllPrice.setText("￥" + allMoney);
        mBtngo.setText("去支付");
        mBtngo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(OrderDetailActivity.this, ShouYinTaiActivity.class);
                it.putExtra("oid", mData);
                it.putExtra("total_money", "￥" + allMoney);
                // The list position is forwarded only when the caller supplied one, -1 meaning
                // none.
                if (getIntent().getIntExtra(FROM_ORDER_DETAIL1_POSITION, -1) != -1) {
                    it.putExtra("order_position", getIntent().getIntExtra(FROM_ORDER_DETAIL1_POSITION, -1));
                }
                startActivity(it);
                finish();
            }
        });
    }

    /**
     * Reminder-state setup. The stored time is in seconds and is compared with the current epoch
     * second. More than 9000 seconds elapsed enables reminding now; otherwise the remaining
     * seconds feed the countdown. For example, a last reminder 3600 s ago gives xiangjian 5400,
     * shown as 01:30:00.
     */
    private void initOrder2(String last_remind_time) {
        // Missing or JSON-null times become 0, which makes the elapsed time huge, so reminding is
        // enabled.
        if (last_remind_time.equals("") || last_remind_time.equals("null"))
            last_remind_time = "0";
        mTxtText.setText("实付款：");
        mAllPrice.setText("￥" + allMoney);

        long time = Long.parseLong(last_remind_time);
        long time2 = System.currentTimeMillis() / 1000;
        long xiangjian2 = time2 - time;
        if (xiangjian2 > 9000) {
            Drawable drawable_normal = ContextCompat.getDrawable(this, R.drawable.btn_normal);
            mBtngo.setBackground(drawable_normal);
            mBtngo.setText("提醒发货");
            mBtngo.setOnClickListener(new View.OnClickListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onClick(View v) {
                    remindOrder();
                }
            });
        } else {
            Drawable drawable_andar_normal = ContextCompat.getDrawable(this, R.drawable.btn_normal_black);
            mBtngo.setBackground(drawable_andar_normal);
            mBtngo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast("两个半小时内只能提醒一次喔~");
                }
            });
            // Exactly 9000 seconds elapsed gives 0 here, and the runnable then goes straight to
            // its else branch and enables reminding.
            xiangjian = 9000 - xiangjian2;

            // Posted with no delay, so the countdown appears at once.
            handler.postDelayed(runnable, 0 * 1000);
        }


    }

    /**
     * Shipped-state setup. The button asks for confirmation in a NormalDialog, where only yes
     * calls comfirmOrder and no just closes the dialog.
     */
    private void initOrder3() {
        mBtngo.setText("确认收货");
        mBtngo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NormalDialog dialog1 = new NormalDialog(OrderDetailActivity.this);
                dialog1.setMessage(getString(R.string.querenshouhuo));
                dialog1.setYesOnclickListener(new NormalDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        dialog1.dismiss();
                        comfirmOrder();
                    }
                });
                dialog1.setNoOnclickListener(new NormalDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialog1.dismiss();
                    }
                });
                dialog1.show();

            }
        });
    }

    /**
     * Evaluation setup. It packs the order id and the parsed products into an OrderBean extra for
     * WaitAssess1Activity, and this page stays open.
     */
    private void initOrder4() {
        mBtngo.setText("评价");
        mBtngo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderBean order = new OrderBean();
                order.setOid(mData);
                order.setList(lists);
                Intent it = new Intent(OrderDetailActivity.this, WaitAssess1Activity.class);
                it.putExtra(WaitAssess1Activity.DATA, order);
                startActivity(it);
            }
        });
    }

    /**
     * States 5 and 6 have no main action, so the button is hidden. The logistics view and refund
     * buttons are still set up for them.
     */
    private void initOrder5() {
        mBtngo.setVisibility(View.GONE);
    }

    private void initOrder6() {
        mBtngo.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab4_order_detail);
        InitActionBar("订单详情");

        // Read before initView, which writes it into the order id text views, and before query,
        // which sends it.
        mData = getIntent().getStringExtra(DATA);

        initView();

        initLoading();

        // The three views bound below are used by OrderHandler and the countdown runnable. Their
        // messages are handled on this thread after onCreate returns, so binding the views after
        // query() still comes before any use.
        query();

        mTxtText = (TextView) findViewById(R.id.tab4_order_detail1_txt);
        mAllPrice = (TextView) findViewById(R.id.tab4_order_detail1_allpay);
        mBtngo = (Button) findViewById(R.id.tab4_order_detail1_goPay);
        // Paired with unregisterReceiver in onDestroy. The receiver closes this page when a
        // msg_tuicha_tuikuan_finish broadcast arrives.
        IntentFilter filter = new IntentFilter();
        filter.addAction("msg_tuicha_tuikuan_finish");
        registerReceiver(receiver, filter);
    }

    private void initView() {
        mTxtOid = (TextView) findViewById(R.id.tab4_order_detail1_oid);
        mTxtTime = (TextView) findViewById(R.id.tab4_order_detail1_time);
        mOidTxt = (TextView) findViewById(R.id.tab4_order_comfirm_oid);
        mProduc = (MListView) findViewById(R.id.tab4_order_comfirm_produc);
        mall = (TextView) findViewById(R.id.tab4_order_detail1_all);
        mAddition = (TextView) findViewById(R.id.tab4_order_detail1_addition);
        mTxtPostPrice = (TextView) findViewById(R.id.post_price);

        mTxtName = (TextView) findViewById(R.id.tab4_demand__name);
        mTxtPhone = (TextView) findViewById(R.id.tab4_demand_phone);
        mTxtAddress = (TextView) findViewById(R.id.tab4_demand_detailaddress);
        mTxtOid.setText(mData);
        mOidTxt.setText(mData);
    }

    /**
     * Fetches the order with the current user's uid and password. The $11$1 and $11$2 runnables
     * post SUCCESS or FAIL to ttsHandler. This is called from onCreate and from the retry tip.
     */
    private void query() {
        UserBean bean = UserBean.getCurrentUser(this);
        RequestParams p = ApiRequestFactory.getOrder(bean.getUid(), mData, bean.getPassword());
        new OrderDetailActivity$11(this, p).execute();
    }

    /**
     * Fills the date, product list and subtotal; lists and allMoney must already be set.
     */
    private void initNormalView(String date) {
        // Appending "000" multiplies the value by 1000 as text, so "12" becomes "12000", turning
        // seconds into milliseconds.
        mTxtTime.setText(DateFormatUtil.formatTimestamp(date + "000"));
        Produc1Adapter adapter = new Produc1Adapter(this, lists);
        // Universal Image Loader's PauseOnScrollListener pauses image loading while the list
        // scrolls or flings.
        mProduc.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        mProduc.setAdapter(adapter);
        mall.setText("￥" + allMoney);
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getType().equals("2")) {
            }
        }
        // The postage text is the fixed daofu string, and the refund intents pass this text on as
        // post_price.
        mTxtPostPrice.setText(R.string.daofu);
    }

    /**
     * 提醒发货
     */
    private void remindOrder() {
        // Shows the progress dialog, which OrderHandler dismisses on any result. The reply comes
        // back as HTTP_SUCCESS1 or HTTP_FAIL1.
        dialog.show();
        UserBean bean = UserBean.getCurrentUser(this);
        RequestParams p = ApiRequestFactory.submitOrderAction5(bean.getUid(), mData, bean.getPassword());
        new OrderDetailActivity$12(this, p).execute();
    }

    /**
     * Sends the receipt confirmation with the current user's credentials. OrderHandler receives
     * HTTP_SUCCESS3 or HTTP_FAIL3 and dismisses the dialog shown here.
     */
    private void comfirmOrder() {
        dialog.show();
        UserBean bean = UserBean.getCurrentUser(this);
        RequestParams p = ApiRequestFactory.submitOrderAction6(bean.getUid(), mData, bean.getPassword());
        new OrderDetailActivity$13(this, p).execute();
    }

    /**
     * 初始化物流
     *
     * @param data   json
     * @param url    商品图片
     * @param method 物流方式
     */
    private void setLogisticView(String data, final OrderDetailActivity activity, final String url, final String method) {

        try {
            // Empty or non-JSON delivery text throws here. Everything below is then skipped, so
            // this method does not make the logistics section visible.
            final JSONObject obj = new JSONObject(data);
            TextView mLogisicMethod = (TextView) activity.findViewById(R.id.tab4_demand__logistic);
            mLogisicMethod.setText(method);//物流方式
            String id = obj.optString("LogisticCode");//物流单号
            TextView mLogisicMethodId = (TextView) activity.findViewById(R.id.tab4_demand__logisticid);
            mLogisicMethodId.setText(id);
            JSONArray array = obj.optJSONArray("Traces");//物流信息
            if (array != null && array.length() != 0) {
                // The last trace entry is treated as the current status and shown as place and
                // time on two lines.
                JSONObject object = array.optJSONObject(array.length() - 1);
                String accept_txt = object.optString("AcceptStation");
                String accept_time = object.optString("AcceptTime");
                TextView mAccept_txt = (TextView) activity.findViewById(R.id.current);
                mAccept_txt.setText(accept_txt + "\n" + accept_time);

                // The detail screen is wired only when traces exist. It receives the raw JSON, the
                // product image and the shipping method.
                activity.findViewById(R.id.currentll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(activity, LogisticActivity.class);
                        it.putExtra("data", data);
                        it.putExtra("url", url);
                        it.putExtra("delivery_name", method);
                        startActivity(it);
                    }
                });
            }
            // Reached whenever parsing succeeds, even when there are no traces.
            activity.findViewById(R.id.tab4_demand__logisticll).setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the loading overlay. Tapping the tip reruns query unless the tip text equals the
     * in-progress literal.
     */
    private void initLoading() {
        mDataLoading = (LinearLayout) findViewById(R.id.include_shujujiazai);
        mDataLoadingTip = (TextView) findViewById(R.id.include_shujujiazai_txt);
        mDataLoadingTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getText returns a CharSequence, and equals against the literal String matches
                // only when it holds a String with the same characters.
                if (!mDataLoadingTip.getText().equals("数据加载中")) {
                    query();
                }
            }
        });
    }

    /**
     * 退款 退差显示
     *
     * @param isContainPost 是否包含邮费
     * @param array         退款数据
     */
    private void initRefundBtn(Boolean isContainPost, JSONArray array) {
        // Shows both refund buttons and binds their meaning. refundButton handles refund_tuicha
        // and button1 handles refund_tuikuan. isContainPost is false for state 2 and true for
        // states 3 to 6.
        final Button refundButton = (Button) findViewById(R.id.tab4_order_detail1_refund);
        refundButton.setVisibility(View.VISIBLE);
        final Button button1 = (Button) findViewById(R.id.tab4_order_detail1_refund2);
        button1.setVisibility(View.VISIBLE);

        // A type 1 entry relabels button1 and a type 2 entry relabels refundButton. A later entry
        // of the same type overrides an earlier one, and other types are ignored.
        if (array != null && array.length() != 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                OrderBean.Refunds bean = new OrderBean.Refunds();
                bean.setRefund_id(item.optString("refund_id"));
                bean.setRefund_money(item.optString("refund_money"));
                bean.setRefund_reason(item.optString("refund_reason"));
                bean.setRefund_state(item.optString("refund_state"));
                bean.setRefund_type(item.optString("refund_type"));
                bean.setRefund_update_time(item.optString("refund_update_time"));
                if (bean.getRefund_type().equals("1")) {//退款
                    button1.setText(tuikuan);
                    this.tuikuanBean = bean;
                } else if (bean.getRefund_type().equals("2")) {//退差
                    refundButton.setText(tuicha);
                    this.tuichaBean = bean;
                }
            }
        }

        refundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label doubles as the mode. After a type 2 entry, the click opens the status
                // screen for tuichaBean; otherwise it opens AddRefundActivity. This literal must
                // stay equal to tuicha.
                if (refundButton.getText().toString().equals("退差状态")) {
                    Intent it = new Intent(OrderDetailActivity.this, RefundDetailActivity.class);
                    it.putExtra("refund_data", mData);
                    it.putExtra("refund_id", tuichaBean.getRefund_id());
                    startActivity(it);
                    return;
                }
                // New request: passes the order id, total, postage text and whether postage is
                // included.
                Intent it = new Intent(OrderDetailActivity.this, AddRefundActivity.class);
                it.putExtra("oid", mData);
                it.putExtra("price", allMoney);
                it.putExtra("post_price", mTxtPostPrice.getText().toString());
                it.putExtra("is_contain_post", isContainPost);
                it.putExtra("refund_type", "refund_tuicha");
                startActivity(it);
            }
        });

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for type 1 entries, keyed on the tuikuan text and using
                // tuikuanBean.
                if (button1.getText().toString().equals("退款状态")) {
                    Intent it = new Intent(OrderDetailActivity.this, RefundDetailActivity.class);
                    it.putExtra("refund_id", tuikuanBean.getRefund_id());
                    it.putExtra("refund_data", mData);
                    startActivity(it);
                    return;
                }
                Intent it = new Intent(OrderDetailActivity.this, AddRefundActivity.class);
                it.putExtra("oid", mData);
                it.putExtra("price", allMoney);
                it.putExtra("post_price", mTxtPostPrice.getText().toString());
                it.putExtra("is_contain_post", isContainPost);
                it.putExtra("refund_type", "refund_tuikuan");
                startActivity(it);
            }
        });
    }

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private OrderDetailActivity.MyBroadcastReceiver receiver = new OrderDetailActivity.MyBroadcastReceiver();

    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // Any broadcast with this action closes the page.
                if ("msg_tuicha_tuikuan_finish".equals(action)) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and callback, so no late result reaches a
        // destroyed activity. The countdown is stopped on the next line.
        ttsHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(runnable);
        // Must match the registerReceiver call in onCreate, or Android reports a leaked receiver.
        unregisterReceiver(receiver);
    }

    /**
     * Computes the total in fen, then formats it as yuan with two decimals into allMoney. Type
     * "1" uses market_price × quantity and type "2" uses price × quantity. Each type "0" line
     * beyond the third adds 500, whatever its quantity. An unparseable quantity counts as 0.
     */
    public void setAllMoney(List<CartBean> cartlist) {
        int yuan = 0;

        // money_tmp collects type 1 fen, ni collects type 2 fen and ai counts type 0 lines; they
        // are combined after the loop.
        int money_tmp = 0;
        int ai = 0;//类型0商品数量
        boolean isni = false;//是否有类型2商品
        int ni = 0;//类型2商品总价（分）
        int add_money = 0;
        for (int a = 0; a < cartlist.size(); a++) {
            CartBean bean = cartlist.get(a);
            int num = 0;
            try {
                num = Integer.parseInt(bean.getQuantity());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


            // Type 0 lines add no price of their own; they are only counted.
            if (bean.getType().equals("0")) {
                ai++;
            } else if (bean.getType().equals("1")) {
                //去掉小数点，按分计算
                String pice = bean.getMarket_price();
                int size = pice.length();
                // Drops the decimal point by assuming two decimals. For "12.50", size is 5, so
                // range 0..2 gives "12" and range 3..5 gives "50", parsed as 1250 fen. A price
                // that fails to parse counts as 0.
                String money = pice.subSequence(0, size - 3).toString() + pice.subSequence(size - 2, size).toString();
                int pay_money = 0;
                try {
                    pay_money = Integer.parseInt(money);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                money_tmp += pay_money * num;
            } else if (bean.getType().equals("2")) {
                isni = true;
                //去掉小数点，按分计算
                String pice = bean.getPrice();
                int size = pice.length();
                String money = pice.subSequence(0, size - 3).toString() + pice.subSequence(size - 2, size).toString();
                int pay_money = 0;
                try {
                    pay_money = Integer.parseInt(money);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                ni += pay_money * num;
            }
        }

        // Five type 0 lines give (5 - 3) × 500 = 1000 fen; three or fewer add nothing.
        if (ai > 3) {
            add_money = ((ai - 3) * 500);
        }
        money_tmp += add_money + ni;

        // Example: type 1 "12.50" × 2 gives 2500, type 2 "3.00" × 1 gives 300 and five type 0
        // lines give 1000, for 3800 fen, formatted as "38.00". A total of 3805 fen leaves
        // remainder 5, padded to "05", giving "38.05".
        int jiao = money_tmp % 100;
        String j = jiao + "";
        if (j.length() == 1)
            j = "0" + j;

        yuan = money_tmp / 100;
        allMoney = yuan + "." + j;
    }
}
