/*
 * Login screen that offers phone-plus-SMS-code, QQ and WeChat sign-in. Every network and SDK
 * callback becomes a Message on the single LoginHandler (ttsHandler). Its switch on msg.what shows
 * toasts, dismisses the shared progress dialog and starts the next step. QQ runs login, then
 * onActivityResult, TokenQQListener, updateUserInfo, QQ_LOGIN_SUCCESS, the server login and
 * GO_QQ_LOGIN_SUCCESS; phone runs getGetCode, then goPhoneLogin. Successful server answers go
 * through saveObject into the stored UserBean and end in saveAvatarAndFinish, which sends a user
 * without a phone number to ChangePhoneActivity. A receiver for "register.success.finish" ends the
 * screen the same way.
 */
package com.dranetra.custom.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.mivefen.dranetra.R;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.tab4.userdata.changephone.ChangePhoneActivity;
import com.dranetra.custom.webview.WebViewActivity;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键登录
 *
 */
public class LoginActivity extends BaseActivity {

    /**
     * 登录QQ
     */
    //连接服务器方式
    public Tencent mTencent;
    /**
     * Used in onQQLogin, when a session is still valid, to choose between logging in again and
     * fetching the profile; it is cleared after each login call and on cancel.
     */
    private boolean isServerSideLogin = false;
    /**
     * All message codes share one LoginHandler switch, so each value must stay distinct across
     * both groups: 0 to 5 here and 101 to 106 for phone login.
     */
    private static final int QQ_LOGIN_SUCCESS = 0;// 登录成功
    private static final int QQ_LOGIN_CANCEL = 1;// 登录取消
    private static final int QQ_LOGIN_ERROR = 2;// 登录失败
    /**
     * Sent by QQLoginListener.onError when authorization itself fails; it is handled in the same
     * case as QQ_LOGIN_ERROR, which comes from the profile request.
     */
    private static final int QQ_LOGIN_ERROR2 = 5;// 登录失败
    /**
     * Server answer to the QQ login request; the success code carries the response text in
     * msg.obj.
     */
    private static final int GO_QQ_LOGIN_SUCCESS = 3;// 服务器登录成功
    private static final int GO_QQ_LOGIN_FAIL = 4;// 服务器登录失败


    /**
     * 发送验证码
     */
    private final String GET_CODE_DONE = "获取验证码";
    /**
     * PHONE_LOGIN_GET_CODE_SUCCESS and PHONE_LOGIN_SUCCESS carry the raw response string in
     * msg.obj; the two failure codes carry nothing.
     */
    private static final int PHONE_LOGIN_GET_CODE_SUCCESS = 101;// 发送验证码成功服务器回执
    private static final int PHONE_LOGIN_GET_CODE_FAIL = 102;// 发送验证码失败服务器回执
    private static final int PHONE_LOGIN_SUCCESS = 105;// 手机号登陆成功服务器回执
    private static final int PHONE_LOGIN_FAIL = 106;// 手机号登陆失败服务器回执

    /**
     * 控件对象
     */
    EditText m_ET_Phone;
    private EditText m_ET_Code;
    private TextView m_TV_Time;
    private TextView mAreaPhone;
    private TextView m_TV_ClearPhone;

    // 验证码倒计时
    Handler mhandler = new Handler();
    /**
     * Countdown tick. It is started by calling it directly once the code request succeeds with
     * intTime = 60, and it then reposts itself every second. Trace: 60 shows 59, and so on until 1
     * shows 0; the next tick finds 0 and restores GET_CODE_DONE, so the label returns about 60 s
     * later.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (intTime > 0) {
                intTime--;
                mhandler.postDelayed(this, 1000);
                m_TV_Time.setText(intTime + "");
            } else {
                m_TV_Time.setText(GET_CODE_DONE);
            }
        }
    };
    /**
     * Seconds left in the countdown; only LoginHandler sets it, just before it runs the runnable.
     */
    private int intTime;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws.
     */
    private MyBroadcastReceiver receiver = new MyBroadcastReceiver();

    /**
     * Passed both to mTencent.login and to Tencent.onActivityResultData, so the TokenQQListener
     * subclass receives the authorization result.
     */
    QQLoginListener loginListener = new TokenQQListener(this);
    /**
     * Built with the default Handler constructor while the activity is being constructed, so it is
     * bound to the main looper. Messages sent from SDK or HTTP threads are handled there.
     */
    LoginHandler ttsHandler = new LoginHandler(this);
    private UserInfo mInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        //初始化TitleBar
        InitActionBar("登录");
        initView();
        // The action string must match the one MyBroadcastReceiver.onReceive compares before it
        // acts.
        IntentFilter filter = new IntentFilter();
        filter.addAction("register.success.finish");
        registerReceiver(receiver, filter);
    }


    /**
     * 初始化界面控件，添加点击事件
     */
    private void initView() {

        m_ET_Phone = (EditText) findViewById(R.id.login_login_phone);
        // The phone field is package-visible because ClearPhoneListener empties it.
        m_ET_Phone.addTextChangedListener(textWatcher);

        m_ET_Code = (EditText) findViewById(R.id.login_login_password);
        m_ET_Code.addTextChangedListener(textWatcher2);
        m_TV_Time = (TextView) findViewById(R.id.login_login_getCode);
        m_TV_ClearPhone = (TextView) findViewById(R.id.login_login_phone_cha);
        m_TV_ClearPhone.setOnClickListener(new ClearPhoneListener(this));
        // 获取验证码
        findViewById(R.id.login_login_getCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label shows whether a countdown is running: during one it holds a number,
                // not GET_CODE_DONE, so a second request is blocked and only the toast appears.
                if (m_TV_Time.getText().equals(GET_CODE_DONE))
                    getGetCode();
                else
                    Toast("验证码已发送");
            }
        });
        // 手机号登陆
        findViewById(R.id.login_login_goLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPhoneLogin();
            }
        });
        // QQ登陆
        findViewById(R.id.login_login_qqLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog stays up until LoginHandler, onActivityResult or the
                // receiver dismisses it.
                dialog.show();
                onQQLogin();
            }
        });
        // 微信登陆
        findViewById(R.id.login_login_weixinLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
                goWeChatLogin();
            }
        });
        // 用户协议
        findViewById(R.id.login_login_userAggrement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this,WebViewActivity.class).putExtra("url","http://shop.example/api/detail/agreement/"));
            }
        });

        // 选择国家和地区
        findViewById(R.id.login_login_phoneArea1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both area controls open the same screen, and nothing is read back from it.
                startActivity(new Intent(LoginActivity.this, PhoneAreaActivity.class));
            }
        });
        mAreaPhone = (TextView) findViewById(R.id.login_login_phoneArea);
        mAreaPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, PhoneAreaActivity.class));
            }
        });

    }

    /**
     * 获得验证码，并开启定时器
     */
    private void getGetCode() {
        // An empty entry is checked first, then the length must be exactly 11 characters. For
        // example, a 10-character entry gives the too-short toast and sends nothing. Only the
        // length is checked, not the characters.
        String phone = m_ET_Phone.getText().toString();
        if (phone.equals("")) {
            ToastNoMessage("账号");
        } else {
            if (phone.length() < 11) {
                Toast("手机号不足11位");
            } else if (phone.length() > 11) {
                Toast("手机号超过11位");
            } else {
                dialog.show();
                RequestParams params = ApiRequestFactory.loginWithPhone(phone);
                HttpRequest request = new HttpRequest(params) {
                    @Override
                    public void handleResponse(final String response) {
                        // Both callbacks move to the UI thread and post a message; the response
                        // text travels in msg.obj, while the error text is not passed on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = ttsHandler.obtainMessage();
                                msg.what = PHONE_LOGIN_GET_CODE_SUCCESS;
                                msg.obj = response;
                                ttsHandler.sendMessage(msg);
                            }
                        });
                    }

                    @Override
                    public void handleError(String response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = ttsHandler.obtainMessage();
                                msg.what = PHONE_LOGIN_GET_CODE_FAIL;
                                ttsHandler.sendMessage(msg);
                            }
                        });
                    }
                };
                request.execute();
            }
        }
    }

    /**
     * 手机号登陆
     */
    private void goPhoneLogin() {
        // Unlike getGetCode, there is no length check: any non-empty phone and code go to the
        // server.
        String phone = m_ET_Phone.getText().toString();
        if (phone.equals("")) {
            ToastNoMessage("手机号");
        } else {
            String code = m_ET_Code.getText().toString();
            if (code.equals("")) {
                ToastNoMessage("验证码");
            } else {
                dialog.show();
                RequestParams params = ApiRequestFactory.loginWithPhoneCode(phone, code);
                HttpRequest request = new HttpRequest(params) {
                    @Override
                    public void handleResponse(final String response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = ttsHandler.obtainMessage();
                                msg.what = PHONE_LOGIN_SUCCESS;
                                msg.obj = response;
                                ttsHandler.sendMessage(msg);
                            }
                        });
                    }

                    @Override
                    public void handleError(String response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = ttsHandler.obtainMessage();
                                msg.what = PHONE_LOGIN_FAIL;
                                ttsHandler.sendMessage(msg);
                            }
                        });
                    }
                };
                request.execute();
            }
        }
    }

    /**
     * 保持登录
     *
     * @param object 服务器返回结果
     * @throws JSONException
     */
    private void saveObject(JSONObject object) throws JSONException {

        // optString with "" turns missing keys into empty strings; is_set_pay_password uses the
        // org.json default, which is also empty.
        JSONObject content = object.optJSONObject("content");
        String uid = content.optString("uid","");
        String photo_url = content.optString("photo_url","");
        String name = content.optString("name","");
        String gender = content.optString("gender","");
        String phone = content.optString("phone","");
        String introduction = content.optString("introduction","");
        String currentSalesmanNumber = content.optString("currentSalesmanNumber","");
        String password = content.optString("password","");
        String identity = content.optString("identity","");
        String company_name = content.optString("company_name","");
        String company_type = content.optString("company_type","");
        String position = content.optString("position","");
        String other_phone = content.optString("other_phone","");
        String wechat_number = content.optString("wechat_number","");
        String qq_number = content.optString("qq_number","");
        String email = content.optString("email","");
        String label_purchase = content.optString("label_purchase","");
        String label_sell = content.optString("label_sell","");
        String is_set_pay_password = content.optString("is_set_pay_password");
        String identity_verify_name = content.optString("identity_verify_name","");
        String idcard = content.optString("idcard","");

        // Over the stored user, so that a QQ or WeChat id stored before this answer stays.
        UserBean userBean = UserBean.getCurrentUser(this);
        userBean.setUid(uid);
        userBean.setGender(gender);
        userBean.setIntroduction(introduction);
        userBean.setName(name);
        userBean.setPhoto_url(photo_url);
        userBean.setPhone(phone);
        userBean.setPassword(password);
        userBean.setCurrentSalesmanNumber(currentSalesmanNumber);
        userBean.setIdentity(identity);
        userBean.setCompany_name(company_name);
        userBean.setCompany_type(company_type);
        userBean.setPosition(position);
        userBean.setOther_phone(other_phone);
        userBean.setWechat_number(wechat_number);
        userBean.setQq_number(qq_number);
        userBean.setEmail(email);
        userBean.setLabel_purchase(label_purchase);
        userBean.setLabel_sell(label_sell);
        userBean.setIs_set_pay_password(is_set_pay_password);
        userBean.setIdentity_verify_name(identity_verify_name);
        userBean.setIdcard(idcard);
        // setUserData must run before saveAvatarAndFinish, which fetches the current user again
        // and branches on its phone.
        userBean.setUserData(this);

        saveAvatarAndFinish();

    }

    /**
     * 微信登录
     */
    private void goWeChatLogin() {
        // Registers the app id, then sends an authorization request that asks for the userinfo
        // scope; no method of this activity receives the reply.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxapi.sendReq(req);
    }

    // 用户信息接口
    final void updateUserInfo() {
        // Does nothing unless a Tencent instance exists with a valid session, so TokenQQListener
        // sets the token before calling this.
        if (mTencent != null && mTencent.isSessionValid()) {
            // All three callbacks post straight to ttsHandler without runOnUiThread; sendMessage
            // may be called from any thread, and delivery happens on the handler's looper.
            IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {
                    Message msg = ttsHandler.obtainMessage();
                    msg.obj = e.errorMessage;
                    msg.what = QQ_LOGIN_ERROR;
                    ttsHandler.sendMessage(msg);
                }

                @Override
                public void onComplete(final Object response) {
                    Message msg = ttsHandler.obtainMessage();
                    msg.obj = response;
                    msg.what = QQ_LOGIN_SUCCESS;

                    ttsHandler.sendMessage(msg);
                }

                @Override
                public void onCancel() {
                    Message msg = ttsHandler.obtainMessage();
                    msg.what = QQ_LOGIN_CANCEL;
                    ttsHandler.sendMessage(msg);
                }

            };
            // The profile request uses the QQ token held by mTencent, which initOpenidAndToken has
            // just filled in.
            mInfo = new UserInfo(this, mTencent.getQQToken());
            mInfo.getUserInfo(listener);
        }
    }

    /**
     * QQ登录
     */
    private void onQQLogin() {
        //连接 服务器方式 appid
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);

        // 如果session无效，开始登录


        if (!mTencent.isSessionValid()) {
            // A new instance is created on every click. With no valid session the SDK login opens,
            // and its result returns through onActivityResult to loginListener.
            mTencent.login(this, "all", loginListener);
            isServerSideLogin = false;

            Log.d("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
            Log.e("AAAAAAAAAAAAA", "onQQLogin: AAAAAAAAAAAAAAAAAAAAAA");

            // 如果session有效，且已经登录过，重新登录。否则注销后拉取用户信息。

        } else {

            // Valid session: isServerSideLogin chooses between logging out and starting a fresh
            // login, or logging out and calling updateUserInfo.
            if (isServerSideLogin) {

                mTencent.logout(LoginActivity.this);

                mTencent.login(LoginActivity.this, "all", loginListener);
                isServerSideLogin = false;
                Log.d("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
                Log.e("BBBBBBBBBBB", "onQQLogin: BBBBBBBBBBBBBBBBBBBBBB");

            } else {
                mTencent.logout(this);
                Log.e("CCCCCCCCCCCCCCCCCCCCCC", "onQQLogin: CCCCCCCCCCCCCCCC");
                updateUserInfo();
            }
        }

    }

    /**
     * Non-static so it can reach the dialog and saveAvatarAndFinish; on the registration-finished
     * action it ends the screen through the same path as a login.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "register.success.finish".equals(intent.getAction())) {
                saveAvatarAndFinish();
                dialog.dismiss();
            }
        }
    }

    // 监听器
    class QQLoginListener implements IUiListener {

        /**
         * The SDK result is cast to JSONObject. Null and an empty object are ignored; anything
         * else goes to the onUserInfo hook, which is empty here and filled in by TokenQQListener.
         */
        @Override
        public void onComplete(Object response) {
            if (null != response) {
                JSONObject jsonResponse = (JSONObject) response;
                if (null != jsonResponse && jsonResponse.length() == 0) {
                    return;
                }
                // 登陆App时，QQ授权登陆成功后的数据
                onUserInfo((JSONObject) response);
            }
        }

        protected void onUserInfo(JSONObject response) {

        }

        @Override
        public void onError(UiError e) {

            // The SDK error text goes in msg.obj so the handler can append it to the toast.
            Message msg = ttsHandler.obtainMessage();
            msg.what = QQ_LOGIN_ERROR2;
            msg.obj = e.errorMessage;
            ttsHandler.sendMessage(msg);
        }

        @Override
        public void onCancel() {
            if (isServerSideLogin) {// Server-Side 模式的登陆
                isServerSideLogin = false;
            }
            Message msg = ttsHandler.obtainMessage();
            msg.what = QQ_LOGIN_CANCEL;
            ttsHandler.sendMessage(msg);
        }

    }

    /**
     * Static and holding a SoftReference, so queued messages don't keep the activity strongly
     * reachable; if it has been collected, the message is dropped.
     */
    static class LoginHandler extends Handler {
        SoftReference<LoginActivity> activityRef;

        LoginHandler(LoginActivity loginActivity) {
            activityRef = new SoftReference<>(loginActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginActivity activity = activityRef.get();
            if (null != activity) {
                // The dialog is dismissed for every code before the branch runs; the guarded check
                // after the switch repeats this.
                if (activity.dialog.isShowing()) activity.dialog.dismiss();
                switch (msg.what) {
                    case QQ_LOGIN_SUCCESS:// QQ登录成功
                        // Profile answer from UserInfo: gender, nickname and the figureurl_qq_2
                        // avatar are read, and the openid comes from the token rather than from
                        // this JSON.
                        org.json.JSONObject json = (org.json.JSONObject) msg.obj;
                        String gender = json.optString("gender");
                        String nickname = json.optString("nickname");
                        String head_img = json.optString("figureurl_qq_2");
                        String openid = activity.mTencent.getQQToken().getOpenId();

                        // Stored before the server answers, so the saved user already carries the
                        // QQ id and avatar even if that request fails.
                        UserBean userBean = UserBean.getCurrentUser(activity);
                        userBean.setGender(gender);
                        userBean.setName(nickname);
                        userBean.setPhoto_url(head_img);
                        userBean.setQq_id(openid);
                        userBean.setUserData(activity);


                        // activity is effectively final here, which lets the anonymous HttpRequest
                        // capture it; its callbacks come back to this same handler as
                        // GO_QQ_LOGIN_SUCCESS or GO_QQ_LOGIN_FAIL.
                        RequestParams params = ApiRequestFactory.loginWithQq(openid, nickname, gender, head_img);
                        HttpRequest request = new HttpRequest(params) {
                            @Override
                            public void handleResponse(final String response) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Message msg = activity.ttsHandler.obtainMessage();
                                        msg.what = GO_QQ_LOGIN_SUCCESS;
                                        msg.obj = response;
                                        activity.ttsHandler.sendMessage(msg);
                                    }
                                });
                            }

                            @Override
                            public void handleError(String response) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Message msg = activity.ttsHandler.obtainMessage();
                                        msg.what = GO_QQ_LOGIN_FAIL;
                                        activity.ttsHandler.sendMessage(msg);
                                    }
                                });
                            }
                        };

                        request.execute();

                        break;
                    case QQ_LOGIN_CANCEL:// 取消登录

                        activity.Toast("取消登陆");
                        break;
                    case QQ_LOGIN_ERROR2:// QQ授权登录失败
                    case QQ_LOGIN_ERROR:// 获取QQ用户信息失败
                        // For both codes msg.obj holds the SDK error message.
                        activity.Toast("登陆失败：" + (String) msg.obj);
                        break;
                    case GO_QQ_LOGIN_SUCCESS://服务器应答QQ登陆
                        try {
                            // type "1" means a full login through saveObject. "3" means no phone
                            // is bound, and saveAvatarAndFinish routes to ChangePhoneActivity when
                            // the stored phone is empty. Anything else, including a missing type
                            // (optString gives ""), shows the retry toast. Malformed JSON is only
                            // logged.
                            String content = (String) msg.obj;
                            JSONObject jsonObject = new JSONObject(content);
                            String type = jsonObject.optString("type");
                            if (null != type) {
                                if (type.equals("1")) {// 登陆完成

                                    activity.Toast("登陆成功");
                                    activity.saveObject(jsonObject);

                                } else if (type.equals("3")) {// 该QQ未绑定手机号
                                    activity.Toast("该qq尚未绑定手机号");
                                    activity.saveAvatarAndFinish();
                                } else {
                                    activity.Toast("登陆失败，请重试");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case GO_QQ_LOGIN_FAIL://服务器不回执QQ登陆
                        activity.Toast("登陆失败");
                        break;
                    case PHONE_LOGIN_GET_CODE_SUCCESS://发送验证码成功回执
                        try {
                            // type "1" starts the 60-second countdown by running the runnable
                            // once; "2" only toasts, and other values do nothing. getString throws
                            // when "type" is missing, and the catch logs it.
                            String content = (String) msg.obj;
                            JSONObject jsonObject = new JSONObject(content);
                            String type = jsonObject.getString("type");
                            if (type.equals("1")) {

                                activity.Toast("获取验证码成功");
                                activity.intTime = 60;
                                activity.runnable.run();
                            } else if (type.equals("2")) {

                                JSONObject contentJson = jsonObject.getJSONObject("content");
                                String Msg = contentJson.optString("Msg");
                                activity.Toast("获取失败，请重试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case PHONE_LOGIN_GET_CODE_FAIL:// 获取验证码失败
                        activity.Toast("获取验证码失败");
                        break;
                    case PHONE_LOGIN_SUCCESS:// 手机号登陆成功
                        try {
                            // On type "1", saveObject stores the user and finishes the screen
                            // before the success toast is shown; "2" is treated as a wrong code.
                            String content = (String) msg.obj;
                            JSONObject jsonObject = new JSONObject(content);
                            String type = jsonObject.getString("type");
                            if (type.equals("1")) {// 登陆完成
                                activity.saveObject(jsonObject);
                                activity.Toast("登陆成功");
                            } else if (type.equals("2")) {

                                JSONObject contentJson = jsonObject.optJSONObject("content");
                                String Msg = contentJson.optString("Msg");
                                activity.Toast("验证码错误，请重试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case PHONE_LOGIN_FAIL:// 手机号登陆失败
                        activity.Toast("登陆失败");
                        break;
                }
                if (activity.dialog != null && activity.dialog.isShowing()) activity.dialog.dismiss();
            }
        }
    }

    /**
     * 获取QQ有效信息
     *
     * @param jsonObject
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            // getString throws on any missing key and the catch swallows it, leaving mTencent
            // unchanged. The token is set only when all three values are non-empty, and expires_in
            // is passed as a string.
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

    // 文本框变化监听
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear button shows only for non-empty text, and reaching exactly 11 characters,
            // the length getGetCode requires, hides the keyboard.
            if (s.length() == 0) {
                m_TV_ClearPhone.setVisibility(View.INVISIBLE);
            } else {
                m_TV_ClearPhone.setVisibility(View.VISIBLE);
            }
            if (s.length() == 11) {
                InputMethodManager imm = (InputMethodManager) LoginActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    // 文本框变化监听
    private TextWatcher textWatcher2 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Hides the keyboard once the code reaches 6 characters; goPhoneLogin checks only that
            // the code is non-empty.
            if (s.length() == 6) {
                InputMethodManager imm = (InputMethodManager) LoginActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned result dismisses the dialog; only the two QQ request codes are forwarded to
        // the SDK, which then calls loginListener.
        dialog.dismiss();
        // QQ登录及应用栏请求的回调
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so no more ticks are posted or reach the views after destroy.
        mhandler.removeCallbacks(runnable);
        unregisterReceiver(receiver);
    }

    private void saveAvatarAndFinish() {

        UserBean userBean = UserBean.getCurrentUser(this);
        // An empty stored phone opens ChangePhoneActivity, tagged "from_login", and closes this
        // screen. Otherwise the IM kit is initialised and logged in with the uid passed as both
        // login arguments.
        if (userBean.getPhone().equals("")) {
            Intent intent = new Intent(this, ChangePhoneActivity.class);
            intent.putExtra("from", "from_login");
            startActivity(intent);
            finish();

        } else {
            String userId = UserBean.getCurrentUser(this).getUid();

            KubuApplication.getInstance().initIMKit();
            KubuApplication.getInstance().mIMKit.getLoginService().login(YWLoginParam.createLoginParam(userId, userId), new IWxCallback() {

                @Override
                public void onSuccess(Object... results) {
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onError(int code, String message) {
                }

            });
            // Finishes at once without waiting for the IM login, whose callbacks are all empty.
            finish();
        }
    }
}
