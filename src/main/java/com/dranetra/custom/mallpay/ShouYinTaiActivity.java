/*
 * Runs the checkout for one order: the user picks Alipay or WeChat, the screen asks the server to
 * prepare that payment, hands the reply to the matching SDK, then asks the server to confirm the
 * order and, on a confirmed reply, opens the order list and the deal-success page. Every network
 * callback and the Alipay worker thread post a Message to the shared PayHandler, whose
 * handleMessage runs the next step on the main thread. For Alipay the codes run HTTP_SUCCESS,
 * SDK_PAY_FLAG, then SUCCESS_AGAIN or FAIL_AGAIN; for WeChat, WEIXIN_SUCCESS, then onResume starts
 * the confirmation. Two flags are shared state: isAliPaying blocks repeat Alipay taps, and
 * isWechatPay tells onResume that the WeChat app was opened.
 */
package com.dranetra.custom.mallpay;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ali.fixHelper;
import com.alipay.sdk.app.PayTask;
import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.mallpay.alipay.PayResult;
import com.dranetra.custom.tab4.order.MyOrderActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShouYinTaiActivity extends BaseActivity {

    /**
     * Message what-codes routed by PayHandler.handleMessage; SDK_PAY_FLAG carries the Alipay SDK
     * result map, and every other code carries a String reply or error text.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SUCCESS_AGAIN = 101;
    private static final int FAIL_AGAIN = 102;
    private static final int WEIXIN_SUCCESS = 105;
    private static final int WEIXIN_FAIL = 106;
    private static final int HTTP_SUCCESS = 107;
    private static final int HTTP_FAIL = 108;

    /**
     * Intent extra keys read by this screen: OID is sent with each server request, TOTAL_MONEY is
     * shown as given in the money TextView, and ORDER1_POSITION (read with a default of -1)
     * decides whether a refresh broadcast goes out after payment.
     */
    public static final String OID = "oid";
    public static final String TOTAL_MONEY = "total_money";
    public static final String ORDER1_POSITION = "order_position";


    /**
     * Used as a radio pair through the row listeners in initView; the pay button tests Alipay
     * first, so if both were checked Alipay would be used.
     */
    private CheckBox mCheckBoxZhifubao;
    private CheckBox mCheckBoxWexin;

    /**
     * Created during construction on the main thread, so its messages are handled there; it holds
     * the activity only weakly and is cleared in onDestroy.
     */
    PayHandler ttsHandler = new PayHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_shouyintai);
        initActionBar();
        initView();
        ((TextView)findViewById(R.id.mall_shouyintai_money)).setText(getIntent().getStringExtra(TOTAL_MONEY));
        // Picks the method by which checkbox is checked; with neither checked only a toast is
        // shown and no request is sent.
        findViewById(R.id.mall_shouyintai_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCheckBoxZhifubao.isChecked()){
                    aliPay();
                }else if(mCheckBoxWexin.isChecked()){
                    weChatPay();
                }else {
                    Toast("请选择支付方式");
                }

            }
        });

    }

    private void initActionBar() {
        InitActionBar("收银台");
        // The action-bar left button shares goBack with the Back key, so leaving this screen
        // always opens the order list on tab 0.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();

            }
        });
    }

    private void initView() {
        mCheckBoxZhifubao = ((CheckBox) findViewById(R.id.shouyintai_zhifubao_checkbox));
        mCheckBoxWexin = ((CheckBox) findViewById(R.id.shouyintai_weixin_checkbox));
        // Tapping a row checks its own box and clears the other, so selecting through the rows
        // leaves exactly one method checked.
        findViewById(R.id.shouyintai_zhifubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckBoxZhifubao.setChecked(true);
                mCheckBoxWexin.setChecked(false);
            }
        });
        findViewById(R.id.shouyintai_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckBoxZhifubao.setChecked(false);
                mCheckBoxWexin.setChecked(true);
            }
        });
    }

    /**
     * 支付宝支付业务
     *
     * @param info order info returned by the server
     */
    public void payV2(final String info) {
        final String orderInfo = info;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                PayTask alipay = new PayTask(ShouYinTaiActivity.this);
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on this worker
                // thread; its result map is posted back as SDK_PAY_FLAG for the handler.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = ttsHandler.obtainMessage();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                ttsHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // A new thread is started for each Alipay order string the server returns. aliPay ignores
        // further taps until the current Alipay flow has ended.
        payThread.start();
    }

    /**
     * Set by aliPay and cleared in PayHandler on SDK_PAY_FLAG or HTTP_FAIL; it is read and written
     * only on the main thread.
     */
    private boolean isAliPaying = false;

    private void aliPay(){
        if (isAliPaying) {
            return;
        }
        isAliPaying = true;
        UserBean userBean = UserBean.getCurrentUser(this);
        // Asks the server to prepare the Alipay payment for this order, sending the current user's
        // uid, salesman number and password with the order id from the Intent.
        RequestParams params = ApiRequestFactory.salesmanOrderType42(userBean.getUid(),getIntent().getStringExtra(OID),userBean.getCurrentSalesmanNumber(),userBean.getPassword());
        new HttpRequest(params){

            @Override
            public void handleResponse(String response) {
                runOnUiThread(new Runnable() {
                    static {
                        fixHelper.fixfunc(new int[]{4604, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        // Starts as HTTP_FAIL, so a reply without type "1" or one that fails to
                        // parse ends the attempt and clears isAliPaying. Example:
                        // {"type":"0","content":{"Msg":"x"}} posts HTTP_FAIL with "x"; with no
                        // content object the message is empty.
                        Message msg = ttsHandler.obtainMessage(HTTP_FAIL);
                        try {
                            // type "1": content is the Alipay order string
                            JSONObject json = new JSONObject(response);
                            JSONObject content = json.optJSONObject("content");
                            if ("1".equals(json.optString("type"))) {
                                msg.what = HTTP_SUCCESS;
                                msg.obj = json.optString("content");
                            } else {
                                msg.obj = content == null ? "" : content.optString("Msg");
                            }
                        } catch (JSONException e) {
                            msg.obj = e.getMessage();
                        }
                        ttsHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void handleError(String error) {
                runOnUiThread(new Runnable() {
                    static {
                        fixHelper.fixfunc(new int[]{3624, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        // Network errors also become HTTP_FAIL, so isAliPaying is reset on this
                        // path too.
                        ttsHandler.sendMessage(ttsHandler.obtainMessage(HTTP_FAIL, error));
                    }
                });
            }
        }.execute();
    }

    /**
     * Confirms a WeChat payment with the server after returning from the WeChat app; the reply
     * goes to the handler as SUCCESS_AGAIN and an error as FAIL_AGAIN, and the reply is then
     * checked against a fixed success JSON.
     */
    private void weChatPayAgain(){
        UserBean userBean = UserBean.getCurrentUser(this);
        RequestParams params = ApiRequestFactory.submitOrderAction410(userBean.getUid(),getIntent().getStringExtra(OID),userBean.getPassword());
        new HttpRequest(params){

            @Override
            public void handleResponse(String response) {
                runOnUiThread(new Runnable() {
                    static {
                        fixHelper.fixfunc(new int[]{2426, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        ttsHandler.sendMessage(ttsHandler.obtainMessage(SUCCESS_AGAIN, response));
                    }
                });
            }

            @Override
            public void handleError(String error) {
                runOnUiThread(new Runnable() {
                    static {
                        fixHelper.fixfunc(new int[]{2496, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        ttsHandler.sendMessage(ttsHandler.obtainMessage(FAIL_AGAIN, error));
                    }
                });
            }
        }.execute();
    }

    /**
     * The same confirmation step for Alipay, called only after the SDK reports status 9000; unlike
     * the first request it sends no salesman number.
     */
    private void aliPayAgain(){
        UserBean userBean = UserBean.getCurrentUser(this);
        RequestParams params = ApiRequestFactory.submitOrderAction420(userBean.getUid(),getIntent().getStringExtra(OID),userBean.getPassword());
        new HttpRequest(params){

            @Override
            public void handleResponse(String response) {
                runOnUiThread(new Runnable() {
                    static {
                        fixHelper.fixfunc(new int[]{1348, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        ttsHandler.sendMessage(ttsHandler.obtainMessage(SUCCESS_AGAIN, response));
                    }
                });
            }

            @Override
            public void handleError(String error) {
                runOnUiThread(new Runnable() {
                    static {
                        fixHelper.fixfunc(new int[]{1332, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        ttsHandler.sendMessage(ttsHandler.obtainMessage(FAIL_AGAIN, error));
                    }
                });
            }
        }.execute();
    }

    private void weChatPay(){

        UserBean userBean = UserBean.getCurrentUser(this);
        RequestParams params = ApiRequestFactory.salesmanConfirmOrder(userBean.getUid(),getIntent().getStringExtra(OID),userBean.getCurrentSalesmanNumber(),userBean.getPassword());
        new HttpRequest(params){

            @Override
            public void handleResponse(String response) {
                runOnUiThread(new Runnable() {
                    static {
                        fixHelper.fixfunc(new int[]{4299, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        // Same default-to-failure parsing as in aliPay, but failures are posted as
                        // WEIXIN_FAIL and never touch isAliPaying.
                        Message msg = ttsHandler.obtainMessage(WEIXIN_FAIL);
                        try {
                            // type "1": initData reads the pay parameters from the whole reply
                            JSONObject json = new JSONObject(response);
                            JSONObject content = json.optJSONObject("content");
                            if ("1".equals(json.optString("type"))) {
                                msg.what = WEIXIN_SUCCESS;
                                msg.obj = response;
                            } else {
                                msg.obj = content == null ? "" : content.optString("Msg");
                            }
                        } catch (JSONException e) {
                            msg.obj = e.getMessage();
                        }
                        ttsHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void handleError(String error) {
                runOnUiThread(new Runnable() {
                    static {
                        fixHelper.fixfunc(new int[]{4267, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        ttsHandler.sendMessage(ttsHandler.obtainMessage(WEIXIN_FAIL, error));
                    }
                });
            }
        }.execute();
    }

    /**
     * Builds a PayReq from the content object's appid, partnerid, prepayid, package, noncestr,
     * timestamp and sign, then sends it to the WeChat app. A missing key or wrong type throws
     * JSONException, which is only printed, so nothing is sent and isWechatPay stays false. The
     * timestamp is read as an int and turned back into text, so 123456 becomes "123456".
     */
    private void initData(String json){
        try {
            JSONObject responseJson = new JSONObject(json);
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(ShouYinTaiActivity.this, "YOUR_WECHAT_APP_ID", true);
            msgApi.registerApp("YOUR_WECHAT_APP_ID");
            PayReq request = new PayReq();
            JSONObject jsonObject = responseJson.getJSONObject("content");
            request.appId = jsonObject.getString("appid");
            request.partnerId = jsonObject.getString("partnerid");
            request.prepayId = jsonObject.getString("prepayid");
            request.packageValue = jsonObject.getString("package");
            request.nonceStr = jsonObject.getString("noncestr");
            request.timeStamp = jsonObject.getInt("timestamp")+"";
            request.sign = jsonObject.getString("sign");
            isWechatPay = true;
            msgApi.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set just before the request goes to the WeChat app; onResume clears it and then calls
     * weChatPayAgain once, so confirmation runs on the first return to this screen whatever
     * happened in WeChat.
     */
    private boolean isWechatPay = false;
    @Override
    public void onResume() {
        super.onResume();
        if (isWechatPay) {
            isWechatPay = false;
            weChatPayAgain();
        }
    }



    /**
     * Other keys, and the key-up half of Back, fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
    {
        // Back is consumed so it always goes to the order list instead of the previous screen.
        if ((paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN))
        {
            goBack();
            return true;
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    /**
     * Opens the order list on tab 0 and finishes this screen so it does not stay in the back
     * stack.
     */
    private void goBack(){
        startActivity(new Intent(this, MyOrderActivity.class).putExtra("currentIndex",0));
        finish();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Drops queued messages so no payment step runs after the screen is gone; messages posted
        // later, such as from an Alipay thread still running, are caught by the null and
        // isDestroyed check in handleMessage.
        ttsHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Static and holding only a WeakReference, so pending messages and the Alipay thread do not
     * keep a closed activity alive.
     */
    static class PayHandler extends Handler {

        WeakReference<ShouYinTaiActivity> activityRef;

        PayHandler(ShouYinTaiActivity activity) {
            activityRef = new WeakReference<ShouYinTaiActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ShouYinTaiActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The Alipay flow has ended whatever the outcome, so isAliPaying is cleared
                    // before the status is checked; only the result status is read from the map.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    activity.isAliPaying = false;

                    String resultInfo = payResult.getResultStatus();
                    // Only status "9000" leads to the server confirmation in aliPayAgain; every
                    // other status ends here with a toast.
                    if (TextUtils.equals(resultInfo, "9000")) {
                        activity.aliPayAgain();

                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        activity.Toast("取消支付");
                    }
                    break;
                }
                case FAIL_AGAIN: {
                        activity.Toast("支付失败"+(String)(msg.obj));
                    break;
                }
                case WEIXIN_SUCCESS: {
                    // The full prepare reply is handed on; initData reads the content object from
                    // it and opens the WeChat app.
                    activity.initData((String) msg.obj);
                    break;
                }
                case WEIXIN_FAIL: {
                    activity.Toast("微信支付失败~试试支付宝吧"+(String)msg.obj);
                    break;
                }
                case HTTP_SUCCESS: {
                    // Starts the Alipay worker thread with the order string; isAliPaying stays
                    // true until SDK_PAY_FLAG arrives.
                    activity.payV2((String) msg.obj);
                    break;
                }
                case HTTP_FAIL: {
                    activity.isAliPaying = false;
                    activity.Toast("支付宝支付失败~试试微信吧"+(String)msg.obj);
                    break;
                }
                case SUCCESS_AGAIN:{
                    // Confirmation counts only when the reply text equals this JSON character for
                    // character; any other text, even the same JSON with keys in another order,
                    // takes the cancel branch.
                    if((msg.obj.toString()).equals("{\"content\":{\"msg\":\"success\"},\"type\":\"1\"}")){
                        activity.Toast("支付成功");
                        // Only when opened with a list position, an "order_refresh" broadcast
                        // limited to this app's package is sent with from=1, do_what=2 and
                        // pay_success set to that position, e.g. position 3 sends pay_success=3.
                        if(activity.getIntent().getIntExtra(ORDER1_POSITION,-1) != -1){
                            Intent intent = new Intent("order_refresh");
                            intent.setPackage(activity.getPackageName());
                            intent.putExtra("from",1);
                            intent.putExtra("do_what",2);
                            intent.putExtra("pay_success",activity.getIntent().getIntExtra(ORDER1_POSITION,-1));
                            activity.sendBroadcast(intent);
                        }
                        // Opens the order list on tab 1, stacks DealSuccessActivity on it, then
                        // closes this screen; finishing the success page returns to that list.
                        Intent intent1 = new Intent(activity,MyOrderActivity.class);
                        intent1.putExtra("currentIndex",1);
                        activity.startActivity(intent1);
                        // The deal-success page shows over the order list
                        activity.startActivity(new Intent(activity, DealSuccessActivity.class));
                        activity.finish();
                    }else {
                        activity.Toast("取消支付");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
