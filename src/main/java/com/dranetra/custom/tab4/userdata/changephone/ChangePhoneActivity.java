/*
 * Lets the user bind a new phone number through a two-step SMS-code exchange, in one of two flows
 * chosen by the FROM intent extra. Without the extra, the code and confirm buttons call getCode
 * and goComfirm using the current user's uid and password. With FROM_LOGIN they call
 * getCodeToBangding and getComfirmToBangding, and a successful phone login saves the returned
 * profile and then sends a further request from BindQqOrWeixin. Every HTTP callback moves to the
 * UI thread and posts a Message to ttsHandler, whose switch on the what code shows toasts, starts
 * the 60-second countdown or finishes the activity. The text on the code button doubles as the
 * countdown state: a new code can be requested only while it shows the plain label.
 */
package com.dranetra.custom.tab4.userdata.changephone;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.dranetra.custom.view.NormalDialog;

import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneActivity extends BaseActivity
{
    private EditText mPhone,mCode;
    private TextView mClearPhone;

    /**
     * Its text serves as both display and state: the click handler compares it with the plain
     * label that runnable restores, to decide whether another code may be requested.
     */
    private Button mGetCode;
    /**
     * Key of the intent extra. Only the value FROM_LOGIN selects the login-bind flow, and a
     * missing extra selects the change-phone flow. Any other value matches neither branch, so the
     * code button, the confirm button and myFinish take no action.
     */
    public static final String FROM = "from";
    public static final String FROM_LOGIN = "from_login";

    /**
     * Each request has two codes: a success code, posted with the raw response body in obj, and a
     * failure code, posted with no obj. The values only need to be distinct inside ttsHandler's
     * switch.
     */
    private static final int BIND_OTHER_FAIL = 123;
    private static final int BIND_OTHER_SUCCESS = 124;
    private static final int GETCODE_FAIL = 102;
    private static final int GETCODE_FAIL1 = 104;
    private static final int GETCODE_SUCCESS = 101;
    private static final int GETCODE_SUCCESS1 = 103;
    private static final int GETCODE_TO_BANGDING_FAIL = 12;
    private static final int GETCODE_TO_BANGDING_SUCCESS = 11;
    private static final int PHONE_LOGIN_FAIL = 135;
    private static final int PHONE_LOGIN_SUCCESS = 134;

    /**
     * Seconds left on the resend countdown. handleCodeResult sets it to 60 and runnable lowers it
     * by one on each tick.
     */
    private int time ;
    /**
     * Set by goComfirm when the confirm request is built, and read by handleBindResult when the
     * reply arrives.
     */
    private String mBindingPhone;

    /**
     * Holds the activity only through a SoftReference. A message that arrives after the reference
     * has been cleared is ignored.
     */
    static class ChangePhoneHandler extends Handler{
        SoftReference<ChangePhoneActivity> activityRef;
        ChangePhoneHandler(ChangePhoneActivity activity) {
            this.activityRef = new SoftReference<ChangePhoneActivity>(activity);
        }

        /**
         * Runs on the main thread. The progress dialog is dismissed first for every message code,
         * so any reply closes the dialog that getComfirmToBangding showed.
         */
        public void handleMessage(Message msg) {
            ChangePhoneActivity activity = this.activityRef.get();
            if (activity != null) {
                if (activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                }
                String rString ;
                switch (msg.what) {
                    // GETCODE_SUCCESS and GETCODE_TO_BANGDING_SUCCESS are handled the same way: a
                    // code request succeeded on the network, and the body decides whether the
                    // countdown starts.
                    case GETCODE_SUCCESS:
                        try {
                            rString  = (String) msg.obj;
                            handleCodeResult(activity,rString);
                        } catch (JSONException e) {
                            // Ends here when the body is not JSON or has no "type" key. No toast
                            // is shown, the countdown does not start and the button keeps its
                            // plain label.
                            e.printStackTrace();
                        }
                        break;
                    case GETCODE_FAIL:
                        activity.Toast("获取验证码失败");
                        break;
                    // GETCODE_SUCCESS1 comes from goComfirm; the login-bind flow
                    // (getComfirmToBangding) answers with PHONE_LOGIN_SUCCESS/PHONE_LOGIN_FAIL.
                    case GETCODE_SUCCESS1:
                        try {
                            rString  = (String) msg.obj;
                            handleBindResult(activity,rString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case GETCODE_FAIL1:
                        activity.Toast("操作失败，请重试");
                        break;
                    case GETCODE_TO_BANGDING_SUCCESS:
                        try {
                            rString  = (String) msg.obj;
                            handleCodeResult(activity,rString);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case GETCODE_TO_BANGDING_FAIL:
                        activity.Toast("获取验证码失败");
                        break;
                    case BIND_OTHER_FAIL:
                        activity.Toast("绑定失败");
                        break;
                    case BIND_OTHER_SUCCESS:
                        try {
                            rString  = (String) msg.obj;
                            JSONObject jsonObject = new JSONObject(rString);
                            // optString gives an empty string when "type" is missing, so such a
                            // reply reaches the failure toast instead of throwing.
                            String type = jsonObject.optString("type");
                            if (type != null)
                            {
                                if (type.equals("1"))
                                {
                                    activity.Toast("绑定成功");
                                    // The same uid string is passed as both arguments of the IM
                                    // login parameter.
                                    String Tag = UserBean.getCurrentUser(activity).getUid();
                                    KubuApplication.getInstance().initIMKit();
                                    KubuApplication.getInstance().mIMKit.getLoginService().login(YWLoginParam.createLoginParam(Tag, Tag),
                                            new IWxCallback(){
                                                // All three callbacks are empty, and finish runs
                                                // right after the login is started, so the IM
                                                // login's outcome never reaches this screen.
                                                @Override
                                                public void onSuccess(Object... arg0) {
                                                }
                                                @Override
                                                public void onProgress(int progress) {
                                                }
                                                @Override
                                                public void onError(int errCode, String description) {
                                                }
                                            }
                                    );
                                    activity.finish();
                                }
                                else{
                                    activity.Toast("绑定失败");
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case PHONE_LOGIN_SUCCESS:
                        try {
                            rString  = (String) msg.obj;
                            JSONObject jsonObject = new JSONObject(rString);
                            // getString throws when "type" is missing. The broad catch below takes
                            // the exception, and no toast is shown.
                            String type = jsonObject.getString("type");
                            if (type.equals("1")) {
                                // saveObject stores the returned profile, then posts the QQ/WeChat
                                // bind, whose reply comes back as BIND_OTHER_SUCCESS or
                                // BIND_OTHER_FAIL.
                                activity.saveObject(jsonObject);
                                activity.Toast("登陆成功");
                            }else if (type.equals("2")){
                                // optJSONObject returns null when "content" is absent. The next
                                // line then throws a NullPointerException, which the catch for
                                // Exception takes before the toast appears.
                                JSONObject content = jsonObject.optJSONObject("content");
                                String reson = content.optString("Msg");
                                activity.Toast("操作失败，请重试");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case PHONE_LOGIN_FAIL:
                        activity.Toast("登陆失败");
                        break;
                    default:
                        break;
                }
            }
        }
        /**
         * Shared by both code-request flows. Type "1" shows a toast, sets time to 60 and calls
         * runnable.run() directly, which at once shows 59s and schedules the next tick. Type "2"
         * reads content.Msg before its toast, so a reply missing either one throws to the caller
         * and shows nothing. Any other type does nothing and leaves the countdown idle.
         */
        private void handleCodeResult(ChangePhoneActivity activity, String rString) throws JSONException{
            JSONObject jsonObject = new JSONObject(rString);
            String type = jsonObject.getString("type");
            if (type.equals("1")){
                activity.Toast("获取验证码成功");
                activity.time = 60;
                activity.runnable.run();
            }else if (type.equals("2")){
                JSONObject content = jsonObject.getJSONObject("content");
                String reson = content.getString("Msg");
                activity.Toast("获取验证码失败，请重试");
            }
        }
        /**
         * Handles the goComfirm reply. On type "1" the current user's phone is replaced,
         * setUserData is called with the activity, and the screen closes. Type "2" reads
         * content.Msg before its toast, as handleCodeResult does. Any other type leaves the stored
         * phone unchanged.
         */
        private void handleBindResult(ChangePhoneActivity activity, String rString) throws JSONException {
            JSONObject jsonObject = new JSONObject(rString);
            String type = jsonObject.getString("type");
            if (type.equals("1")){
                //绑定成功
                UserBean userBean = UserBean.getCurrentUser(activity);
                // Takes the phone captured when the request was sent, so a later edit is not saved.
                userBean.setPhone(activity.mBindingPhone);
                userBean.setUserData(activity);
                activity.Toast("绑定手机成功！");
                activity.finish();
            }else if (type.equals("2")){
                JSONObject content = jsonObject.getJSONObject("content");
                String reson = content.getString("Msg");
                activity.Toast("操作失败，请重试");
            }
        }
    }
    /**
     * Created during field initialisation, which happens on the main thread when the activity is
     * constructed. The no-argument Handler constructor therefore binds it to the main looper.
     */
    ChangePhoneHandler ttsHandler = new ChangePhoneHandler(this);

    /**
     * A separate plain Handler used only to schedule countdown ticks, so onDestroy can remove them
     * by runnable alone.
     */
    Handler handler = new Handler();
    /**
     * Trace with time = 60. The first run shows 59s and reschedules. Later runs count down, and
     * the run that takes time from 1 to 0 shows 0s and still reschedules. The run one second later
     * finds time at 0 and restores the plain label. Code requests are allowed again about 60
     * seconds after the countdown started.
     */
    Runnable runnable = new Runnable(){
        @Override
        public void run() {
            if(time > 0){
                time --;
                handler.postDelayed(this, 1000);//没一秒递归调用该方法一次
                mGetCode.setText("获取验证码（"+time+"s）");
            }else{
                mGetCode.setText("获取验证码");
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab4_userdata_changephone);
        initActionBar();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick, so runnable does not update mGetCode after the
        // activity is destroyed. Messages already queued on ttsHandler are not removed by this
        // call.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void initActionBar()
    {
        InitActionBar("绑定手机号码");
        (((TextView)findViewById(R.id.actionbar_left))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the default finish never runs and myFinish
        // alone decides whether the screen closes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With FROM_LOGIN, closing needs confirmation. Yes logs out the current user and then
     * finishes, while no only dismisses the dialog and stays on the screen. Without the extra the
     * activity finishes at once.
     */
    private void myFinish()
    {
        String type = getIntent().getStringExtra(FROM);
        if (type != null)
        {
            if (type.equals(FROM_LOGIN))
            {
                final NormalDialog confirmDialog = new NormalDialog(ChangePhoneActivity.this);
                confirmDialog.setMessage("是否取消登陆");
                confirmDialog.setYesOnclickListener(new NormalDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        confirmDialog.dismiss();
                        UserBean userBean = UserBean.getCurrentUser(ChangePhoneActivity.this);
                        // Logout happens before finish, so the activity that opened this one with
                        // FROM_LOGIN does not get a signed-in user back.
                        UserBean.logout(ChangePhoneActivity.this);
                        finish();
                    }
                });
                confirmDialog.setNoOnclickListener(new NormalDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        }else
        {
            finish();
        }
    }

    private void initView()
    {
        mPhone = (EditText)findViewById(R.id.tab4_userdata_changephone_phone);
        mPhone.addTextChangedListener(textWatcher);

        mCode = (EditText)findViewById(R.id.tab4_userdata_changephone_code);

        mClearPhone = (TextView)findViewById(R.id.tab4_userdata_changephone_cha);
        mClearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhone.setText("");
            }
        });

        mGetCode = (Button)findViewById(R.id.tab4_userdata_changephone_goChangePhone);
        findViewById(R.id.tab4_userdata_changephone_goChangePhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any text other than the exact plain label, including the countdown text, means a
                // code was sent within the last 60 seconds.
                if (mGetCode.getText().toString().equals("获取验证码"))
                {
                    // Checks the length only: the number must be exactly 11 characters.
                    if(mPhone.getText().toString().length() != 11 )
                    {
                        Toast("手机号码格式错误");
                    }else if(mPhone.getText().toString().equals(UserBean.getCurrentUser(ChangePhoneActivity.this).getPhone())){
                        Toast("手机号已被绑定");
                    }else{
                        String type = getIntent().getStringExtra(FROM);
                        if (type != null)
                        {
                            if (type.equals(FROM_LOGIN))
                            {
                                //从登陆界面进来
                                getCodeToBangding();
                            }
                        }else
                        {
                            getCode();
                        }
                    }
                }else
                {
                    Toast("60秒内只能发一次");
                }
            }
        });

        findViewById(R.id.tab4_userdata_changephone_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button checks for an 11-character phone and a 6-character code, but
                // ignores the countdown label. A code from an earlier request can therefore still
                // be submitted.
                if (mPhone.getText().toString().length() != 11)
                {
                    Toast("手机号码格式错误");
                }else if (mCode.getText().toString().length() != 6){
                    Toast("验证码没有6位");
                }else
                {
                    String type = getIntent().getStringExtra(FROM);
                    if (type != null)
                    {
                        if (type.equals(FROM_LOGIN))
                        {
                            //从登陆界面进来
                            getComfirmToBangding();
                        }
                    }else
                    {
                        goComfirm();
                    }
                }
            }
        });

        TextView tip = (TextView)findViewById(R.id.tab4_userdata_changephone_tip);
        // A non-empty stored phone is appended to the normal1 text. An empty one switches the tip
        // to normal2.
        if (!(UserBean.getCurrentUser(ChangePhoneActivity.this).getPhone().equals("")))
        {
            tip.setText(getString(R.string.normal1)+UserBean.getCurrentUser(ChangePhoneActivity.this).getPhone());
        }else
        {
            tip.setText(getString(R.string.normal2));
        }

    }

    private void getCode()
    {
        UserBean user_info = UserBean.getCurrentUser(this);
        // The code request for a plain phone change sends the signed-in user's uid and password
        // along with the new number.
        RequestParams params = ApiRequestFactory.editPhoneNumber(mPhone.getText().toString(), user_info.getUid(),user_info.getPassword());

        new HttpRequest(params){

            @Override
            public void handleResponse(final String result) {
                // The callback first moves to the UI thread and then posts to ttsHandler, so the
                // reply is handled in a later pass of the main loop. handleError passes on only
                // the failure code, not its msg text.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = Message.obtain();
                        msg.what = GETCODE_SUCCESS;
                        msg.obj = result;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void handleError(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = Message.obtain();
                        msg.what = GETCODE_FAIL;
                        ttsHandler.sendMessage(msg);
                    }
                });

            }
        }.execute();
    }

    private void getCodeToBangding()
    {
        // The login-flow code request is built from the entered number alone, with no stored
        // credentials. Its reply goes through GETCODE_TO_BANGDING_SUCCESS into the same
        // handleCodeResult.
        RequestParams params = ApiRequestFactory.loginWithPhone(mPhone.getText().toString());
        new HttpRequest(params){

            @Override
            public void handleResponse(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = Message.obtain();
                        msg.what = GETCODE_TO_BANGDING_SUCCESS;
                        msg.obj = result;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void handleError(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = Message.obtain();
                        msg.what = GETCODE_TO_BANGDING_FAIL;
                        ttsHandler.sendMessage(msg);
                    }
                });

            }
        }.execute();
    }

    /**
     * The confirm step of the login flow. It is the only request here that shows the shared
     * dialog, and ttsHandler dismisses that dialog on any reply. A PHONE_LOGIN_SUCCESS reply with
     * type "1" continues into saveObject.
     */
    private void getComfirmToBangding()
    {
        String phone = mPhone.getText().toString();
        if (phone.equals((""))) {
            ToastNoMessage("手机号");
        } else {
            String code = mCode.getText().toString();
            // 验证码
            if (code.equals("")) {
                ToastNoMessage("验证码");
            } else

            {
                // Shown before the request is sent, so it is already visible when the reply
                // message dismisses it.
                dialog.show();
                RequestParams params = ApiRequestFactory.loginWithPhoneCode(phone, code);
                new HttpRequest(params) {

                    @Override
                    public void handleResponse(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = Message.obtain();
                                msg.what = PHONE_LOGIN_SUCCESS;
                                msg.obj = result;
                                ttsHandler.sendMessage(msg);
                            }
                        });
                    }

                    @Override
                    public void handleError(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = Message.obtain();
                                msg.what = PHONE_LOGIN_FAIL;
                                ttsHandler.sendMessage(msg);
                            }
                        });

                    }
                }.execute();
            }
        }
    }
    private void goComfirm()
    {
        UserBean user_info = UserBean.getCurrentUser(this);
        // Captured before the request is built. handleBindResult saves this value and not the
        // field's text at reply time.
        mBindingPhone = mPhone.getText().toString();
        // Sends the new number with the entered code and the current user's uid and password. The
        // reply arrives as GETCODE_SUCCESS1 or GETCODE_FAIL1.
        RequestParams params = ApiRequestFactory.editPhoneWithCode(mBindingPhone, mCode.getText().toString(),user_info.getUid(),user_info.getPassword());

        new HttpRequest(params){

            @Override
            public void handleResponse(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = Message.obtain();
                        msg.what = GETCODE_SUCCESS1;
                        msg.obj = result;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void handleError(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = Message.obtain();
                        msg.what = GETCODE_FAIL1;
                        ttsHandler.sendMessage(msg);
                    }
                });

            }
        }.execute();
    }
    /**
     * optJSONObject returns null when "content" is missing. The next line then throws a
     * NullPointerException, which case PHONE_LOGIN_SUCCESS catches because it catches Exception. Any field that is
     * absent is stored as "".
     */
    private void saveObject(JSONObject jsonObject)throws JSONException{
        JSONObject object = jsonObject.optJSONObject("content");
        String uid = object.optString("uid");
        String password = object.optString("password");
        String phone = object.optString("phone");
        String name = object.optString("name");
        String gender = object.optString("gender");
        String introduction = object.optString("introduction");
        String photo_url = object.optString("photo_url");
        String currentSalesmanNumber = object.optString("currentSalesmanNumber");
        String identity = object.optString("identity");
        String company_name = object.optString("company_name");
        String company_type = object.optString("company_type");
        String position = object.optString("position");
        String other_phone = object.optString("other_phone");
        String wechat_number = object.optString("wechat_number");
        String qq_number = object.optString("qq_number");
        String email = object.optString("email");
        String label_purchase = object.optString("label_purchase");
        String label_sell = object.optString("label_sell");
        String is_set_pay_password =        object.optString("is_set_pay_password");
        String identity_verify_name =        object.optString("identity_verify_name");
        String idcard =        object.optString("idcard");

        // Every listed field of the current user is overwritten from the reply, and missing keys
        // become empty strings. setUserData is called with this activity before the follow-up
        // request is sent.
        UserBean user_info = UserBean.getCurrentUser(this);
        user_info.setUid(uid);
        user_info.setPassword(password);
        user_info.setPhone(phone);
        user_info.setName(name);
        user_info.setGender(gender);
        user_info.setIntroduction(introduction);
        user_info.setPhoto_url(photo_url);
        user_info.setCurrentSalesmanNumber(currentSalesmanNumber);
        user_info.setIdentity(identity);
        user_info.setCompany_name(company_name);
        user_info.setCompany_type(company_type);
        user_info.setPosition(position);
        user_info.setOther_phone(other_phone);
        user_info.setWechat_number(wechat_number);
        user_info.setQq_number(qq_number);
        user_info.setEmail(email);
        user_info.setLabel_purchase(label_purchase);
        user_info.setLabel_sell(label_sell);
        user_info.setIs_set_pay_password(is_set_pay_password);
        user_info.setIdentity_verify_name(identity_verify_name);
        user_info.setIdcard(idcard);


        user_info.setUserData(ChangePhoneActivity.this);
        // Called last, after setUserData, so BindQqOrWeixin reads the current user only after the
        // new fields are in place.
        BindQqOrWeixin();
    }
    private void BindQqOrWeixin(){
        // The request comes from loginWithSavedUser with the current user as saveObject just
        // filled it. Its reply drives the BIND_OTHER cases, where type "1" starts the IM login and
        // closes the screen.
        RequestParams params = ApiRequestFactory.loginWithSavedUser(UserBean.getCurrentUser(this));


        new HttpRequest(params){

            @Override
            public void handleResponse(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = Message.obtain();
                        msg.what = BIND_OTHER_SUCCESS;
                        msg.obj = result;
                        ttsHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public void handleError(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = Message.obtain();
                        msg.what = BIND_OTHER_FAIL;
                        ttsHandler.sendMessage(msg);
                    }
                });

            }
        }.execute();
    }

    /**
     * Watches the phone field only: it toggles the clear button and hides the keyboard once the
     * number reaches full length.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // INVISIBLE, not GONE, so the clear button keeps its layout space while the field is
            // empty.
            if (s.length() == 0)
            {
                mClearPhone.setVisibility(View.INVISIBLE);
            }else
            {
                mClearPhone.setVisibility(View.VISIBLE);
            }

            // Fires on any change that leaves exactly 11 characters, including a paste. Typing
            // past 11 does not fire it again.
            if (s.length() == 11)
            {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
