/*
 * Lets the user reset the purse pay password after proving control of the phone number stored on
 * the current user. The flow runs in order: getGetCode asks the server for an SMS code and starts
 * a 60-second countdown that blocks resends. Next, goPhoneLogin sends the typed code for checking,
 * and an accepted check opens two PayCodeDialogs whose matching digits httpSetPayPassword submits.
 * Every reply is moved to the UI thread and posted as a message code to PayPasswordHandler, which
 * also closes the inherited dialog that getGetCode and goPhoneLogin show.
 */
package com.dranetra.custom.tab4.purse.in.setting.security;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.tab4.purse.paycode.PayCodeDialog;

import java.lang.ref.SoftReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePayPasswordActivity extends BaseActivity {
    /**
     * Intent extra key for the action bar title; SecurityCenterActivity puts one of two titles
     * under it.
     */
    public static final String TITLE = "title";
    /**
     * Filled from the stored user in initData and read back as the phone number for both requests.
     */
    private TextView m_ET_Phone;
    private EditText m_ET_Code;
    private TextView m_TV_Time;
    /**
     * Seconds left before another code may be requested; set to 60 when a code is sent and counted
     * down by runnable.
     */
    private int intTime;
    /**
     * Idle label of the code button, also used as its state: the click handler only requests a
     * code while the button shows exactly this text.
     */
    private final String GET_CODE_DONE = "获取验证码";
    Handler mhandler = new Handler();
    // Counts the resend delay down once per second and restores the button label at zero
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Traced from intTime = 60: the first run shows "59" and schedules itself, and each
            // later run one second after the last lowers the number. The run that reaches zero
            // shows "0", and the next one finds zero, restores the label and stops rescheduling.
            if (intTime > 0) {
                intTime--;
                mhandler.postDelayed(this, 1000);
                m_TV_Time.setText("" + intTime);
            } else {
                m_TV_Time.setText(GET_CODE_DONE);
            }
        }
    };
    /**
     * Message codes dispatched by PayPasswordHandler; they only need to be distinct from each
     * other.
     */
    private static final int PHONE_LOGIN_GET_CODE_SUCCESS = 101;
    private static final int PHONE_LOGIN_GET_CODE_FAIL = 102;
    private static final int PHONE_LOGIN_SUCCESS = 105;
    private static final int PHONE_LOGIN_FAIL = 106;
    private static final int HTTP_SUCCESS = 108;
    private static final int HTTP_FAIL = 109;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab4_purse_changepassword);

        InitActionBar(getIntent().getStringExtra(TITLE));

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Removes a pending countdown tick so runnable cannot touch the views after the screen is
        // destroyed.
        mhandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void initData() {
        // Fills the phone view from the stored current user; getGetCode and goPhoneLogin later
        // read the number back from that view.
        UserBean user = UserBean.getCurrentUser(ChangePayPasswordActivity.this);
        String pn = user.getPhone();
        m_ET_Phone.setText(pn);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 11) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Hides the soft keyboard once the verification code field reaches six characters.
     */
    private TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 6) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void initView() {


        m_ET_Phone = (TextView) findViewById(R.id.login_login_phone);
        m_ET_Code = (EditText) findViewById(R.id.login_login_password);
        m_ET_Code.addTextChangedListener(textWatcher2);

        m_TV_Time = (TextView) findViewById(R.id.login_login_getCode);

        this.findViewById(R.id.login_login_getCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the countdown shows a number, the text differs from GET_CODE_DONE, so a
                // second tap only toasts that a code was already sent.
                if (m_TV_Time.getText().equals(GET_CODE_DONE)) {
                    getGetCode();
                } else {
                    Toast("验证码已发送");
                }
            }
        });

        this.findViewById(R.id.tab4_purse_change_password_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPhoneLogin();
            }
        });

    }

    /**
     * Requests an SMS code for the shown phone number, which must be exactly 11 characters. The
     * reply body is forwarded unparsed as PHONE_LOGIN_GET_CODE_SUCCESS and judged in the handler;
     * only a network error posts PHONE_LOGIN_GET_CODE_FAIL.
     */
    private void getGetCode() {
        String phone_number = m_ET_Phone.getText().toString();
        if (phone_number.equals("")) {
            ToastNoMessage("账号");
        } else if (phone_number.length() < 11) {
            Toast("手机号不足11位");
        } else if (phone_number.length() > 11) {
            Toast("手机号超过11位");
        } else {
            dialog.show();
            RequestParams rp = ApiRequestFactory.loginWithPhone(phone_number);
            new HttpRequest(rp) {

                @Override
                public void handleResponse(String response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Message msg = ttsHandler.obtainMessage();
                            try {
                                String content = response;
                                msg.obj = content;
                                msg.what = PHONE_LOGIN_GET_CODE_SUCCESS;
                                ttsHandler.sendMessage(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                                msg.what = PHONE_LOGIN_GET_CODE_FAIL;
                                ttsHandler.sendMessage(msg);
                            }
                        }
                    });
                }

                @Override
                public void handleError(String error) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            ttsHandler.sendEmptyMessage(PHONE_LOGIN_GET_CODE_FAIL);
                        }
                    });
                }
            }.execute();
        }
    }

    static class PayPasswordHandler extends Handler {
        SoftReference<ChangePayPasswordActivity> activityRef;

        PayPasswordHandler(ChangePayPasswordActivity activityInstance) {
            activityRef = new SoftReference<ChangePayPasswordActivity>(activityInstance);
        }

        @Override
        public void handleMessage(Message msg) {
            final ChangePayPasswordActivity activity = activityRef.get();
            if (activity != null) {
                // Every message first closes the inherited dialog if it is still showing,
                // whichever request produced the message.
                if (activity.dialog.isShowing()) activity.dialog.dismiss();
                switch (msg.what) {
                    case PHONE_LOGIN_GET_CODE_SUCCESS:
                        try {
                            String result = (String) msg.obj;
                            JSONObject o = new JSONObject(result);
                            String type = o.getString("type");
                            // Type "1" means the code was sent: intTime is set to 60 and runnable
                            // is called directly, so the first tick happens at once. Type "2" gets
                            // a generic failure toast and any other type gets no toast. A body
                            // that is not JSON lands in the catch with no toast.
                            if (type.equals("1")) {
                                activity.Toast("获取验证码成功");
                                activity.intTime = 60;
                                activity.runnable.run();
                            } else if (type.equals("2")) {
                                JSONObject content = o.getJSONObject("content");
                                content.optString("Msg");
                                activity.Toast("操作失败，请重试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                        break;
                    case PHONE_LOGIN_GET_CODE_FAIL:
                        activity.Toast("获取验证码失败");
                        break;
                    // Posted by goPhoneLogin on a network error and shown as a code error.
                    case PHONE_LOGIN_FAIL:
                        activity.Toast("验证码错误");
                        break;
                    case PHONE_LOGIN_SUCCESS:
                        try {
                            String result = (String) msg.obj;
                            JSONObject o = new JSONObject(result);
                            String type = o.getString("type");
                            // A verified code moves on to pay password entry unless the screen is
                            // already finishing, so no dialog opens over a closing screen; type
                            // "2" shows the server's Msg text from content.
                            if (type.equals("1")) {
                                if (!activity.isFinishing()) activity.changePayPassword();
                            } else if (type.equals("2")) {
                                JSONObject content = o.optJSONObject("content");
                                activity.Toast(content.optString("Msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                        break;
                    // httpSetPayPassword posts this code only after already seeing type "1", so
                    // the body is parsed again here and the success branch toasts and closes the
                    // screen.
                    case HTTP_SUCCESS:
                        String response = msg.obj.toString();
                        try {
                            JSONObject o = new JSONObject(response);
                            String type = o.optString("type");
                            if (type != null) {
                                if (type.equals("1")) {
                                    activity.Toast("设置成功");
                                    activity.finish();
                                } else {
                                    activity.Toast("操作失败，请重试");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Covers any other type, an unparsable body or a network error from the pay
                    // password request; here the screen stays open and no new entry dialog
                    // appears.
                    case HTTP_FAIL:
                        activity.Toast("操作失败，请重试");
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Created with the activity, so it exists before any request posts to it, and it keeps the
     * activity only through a SoftReference.
     */
    PayPasswordHandler ttsHandler = new PayPasswordHandler(this);

    /**
     * Sends the phone number and typed code for checking, with the current user's uid and
     * password; both fields must be non-empty. Any reply is forwarded raw as PHONE_LOGIN_SUCCESS
     * and judged by its type in the handler, while a network error posts PHONE_LOGIN_FAIL.
     */
    private void goPhoneLogin() {
        String userName = m_ET_Phone.getText().toString();
        if (userName.equals("")) {
            ToastNoMessage("手机号");
        } else {
            String password = m_ET_Code.getText().toString();
            if (password.equals("")) {
                ToastNoMessage("验证码");
            } else {
                dialog.show();
                RequestParams rp = ApiRequestFactory.verifyPurseByPhone(userName, password, UserBean.getCurrentUser(ChangePayPasswordActivity.this).getUid(), UserBean.getCurrentUser(ChangePayPasswordActivity.this).getPassword());
                new HttpRequest(rp) {

                    @Override
                    public void handleResponse(String response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Message msg = ttsHandler.obtainMessage();
                                msg.what = PHONE_LOGIN_SUCCESS;
                                msg.obj = response;
                                ttsHandler.sendMessage(msg);
                            }
                        });
                    }

                    @Override
                    public void handleError(String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                ttsHandler.sendEmptyMessage(PHONE_LOGIN_FAIL);
                            }
                        });
                    }
                }.execute();
            }
        }
    }

    private void changePayPassword() {

        // Reached only from the handler after the server accepted the code; it starts the two-step
        // pay password entry.
        Toast("校验成功，请设置支付密码");
        setPayPasswordOne();
    }

    /**
     * Joins the chosen digits in order into one string, for example [0, 1, 2, 3, 4, 5] becomes
     * "012345", and asks for them again in verifyAgain.
     */
    private void setPayPasswordOne() {
        final PayCodeDialog payCodeDialog = new PayCodeDialog(this);
        payCodeDialog.getWindow().setBackgroundDrawableResource(R.drawable.shadow);
        payCodeDialog.setYesOnclickListener(new PayCodeDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(List<Integer> list) {
                payCodeDialog.dismiss();
                String password = "";
                for (int i = 0; i < list.size(); i++) {
                    password = password + String.valueOf(list.get(i));
                }
                verifyAgain(password);
            }
        });
        payCodeDialog.show();
    }

    private void verifyAgain(final String firstCode) {
        Toast("请再次输入");
        final PayCodeDialog payCodeDialog = new PayCodeDialog(this);
        payCodeDialog.getWindow().setBackgroundDrawableResource(R.drawable.shadow);
        payCodeDialog.setYesOnclickListener(new PayCodeDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(List<Integer> list) {
                payCodeDialog.dismiss();
                String password = "";
                for (int i = 0; i < list.size(); i++) {
                    password = password + String.valueOf(list.get(i));
                }
                // Only an identical second entry is submitted; a mismatch toasts and restarts from
                // the first dialog, discarding the earlier value.
                if (firstCode.equals(password)) {
                    httpSetPayPassword(password);
                } else {
                    Toast("两次密码输入不一致，请重试");
                    setPayPasswordOne();
                }
            }
        });
        payCodeDialog.show();
    }

    /**
     * Submits the confirmed pay password with the current user's uid and password. A JSON reply
     * with type "1" posts HTTP_SUCCESS with the body. Any other type, a body that throws while
     * parsing, or a network error posts HTTP_FAIL.
     */
    private void httpSetPayPassword(final String pass) {
        UserBean u = UserBean.getCurrentUser(ChangePayPasswordActivity.this);
        RequestParams rp = ApiRequestFactory.payPurseRecord(pass, u.getUid(), u.getPassword());
        new HttpRequest(rp) {

            @Override
            public void handleResponse(String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = ttsHandler.obtainMessage();
                        try {
                            String content = response;
                            JSONObject payResult = new JSONObject(response);
                            msg.obj = content;
                            String type = payResult.getString("type");

                            if (type.equals("1")) {
                                msg.what = HTTP_SUCCESS;
                                ttsHandler.sendMessage(msg);
                            } else {
                                msg.what = HTTP_FAIL;
                                ttsHandler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            msg.what = HTTP_FAIL;
                            ttsHandler.sendMessage(msg);
                        }
                    }
                });
            }

            @Override
            public void handleError(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ttsHandler.sendEmptyMessage(HTTP_FAIL);
                    }
                });
            }
        }.execute();
    }

}
