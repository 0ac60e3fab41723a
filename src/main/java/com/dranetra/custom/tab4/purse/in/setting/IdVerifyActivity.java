/*
 * Runs the real-name check for the purse: the name and ID number typed by the user are checked
 * locally, sent to the server, and on success saved into the current UserBean. If that user has no
 * pay password yet, the screen then asks for one twice through PayCodeDialog and submits it. Both
 * network replies are moved to the UI thread and posted as message codes to one VerifyHandler.
 * That handler updates the stored user, shows toasts, and finishes the screen once a pay password
 * is accepted.
 */
package com.dranetra.custom.tab4.purse.in.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.tab4.purse.paycode.PayCodeDialog;
import com.dranetra.custom.util.IdCardValidator;
import com.dranetra.custom.view.OKDialog;

import org.json.JSONObject;

import java.lang.ref.SoftReference;
import java.util.List;

public class IdVerifyActivity extends BaseActivity{
    private EditText edt_name;
    private EditText edt_idCard;
    /**
     * Message codes for VerifyHandler: the first pair reports the identity request and the pair
     * ending in 1 reports the pay password request; they only need to differ from each other.
     */
    private static final int HTTP_SUCCESS = 101;
    private static final int HTTP_FAIL = 102;
    private static final int HTTP_SUCCESS1 = 103;
    private static final int HTTP_FAIL1 = 104;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab4_purse_setting_idverify);
        InitActionBar("实名认证");
        initView();
    }

    private void initView() {
        edt_name = (EditText) findViewById(R.id.tab4_purse_setting_idverify_name);
        edt_idCard  = (EditText) findViewById(R.id.tab4_purse_setting_idverify_idcard);
        findViewById(R.id.tab4_purse_setting_idverify_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edt_name.getText().toString();
                String idCard = edt_idCard.getText().toString();

                // Only lengths 17 and 18 pass these checks: for example a 16-character entry hits
                // the first length toast and a 19-character entry hits the second.
                if (name.equals("")) {
                    Toast("姓名不能为空");
                } else if (idCard.length() < 17) {
                    Toast("请输入18位数的身份证");
                } else if (idCard.length() > 18) {
                    Toast("身份证位数不得大于18");
                } else {
                    // A 17-character number gets the check character "X" appended; a lowercase x is uppercased
                    if (idCard.length() == 17) {
                        idCard = idCard + "X";
                    }
                    // At this point idCard always has exactly 18 characters, so index 17 is its
                    // last one and charAt cannot go out of range.
                    if (idCard.charAt(17) == 'x') {
                        idCard = idCard.substring(0, 17) + "X";
                    }

                    // A number rejected by IdCardValidator stops here with a toast, and no request
                    // is sent.
                    if(!IdCardValidator.isValid(idCard)) {
                        Toast("请校验身份证号是否错误");
                    } else {
                        // the field shows what is sent, which the handler stores on success
                        edt_idCard.setText(idCard);
                        verifyIdcard(name, idCard);
                    }
                }
            }
        });

        findViewById(R.id.tab4_purse_setting_idverify_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Tapping the message view shows a notice that bound identity data cannot be changed.
        findViewById(R.id.tab4_purse_setting_idverify_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OKDialog okDialog = new OKDialog(IdVerifyActivity.this);
                okDialog.getWindow().setBackgroundDrawableResource(R.drawable.shadow);
                okDialog.setMessage("为了您的账户安全，身份信息一旦绑定不可修改");
                okDialog.setYesOnclickListener(new OKDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {

                    }
                });
                okDialog.show();;
            }
        });
    }

    /**
     * Kept as a thin entry point; the request itself is built and sent in httpSend.
     */
    private void verifyIdcard(String Name, String IdCard) {
        httpSend(Name, IdCard);
    }

    /**
     * Sends the name and ID number together with the current user's uid and password. The reply is
     * parsed on the UI thread: a JSON body whose type is "1" posts HTTP_SUCCESS and any other type
     * posts HTTP_FAIL. A body that is not JSON or lacks type throws into the catch, which also
     * posts HTTP_FAIL.
     */
    private void httpSend(String Name, String IdCard) {
        UserBean u = UserBean.getCurrentUser(IdVerifyActivity.this);
        RequestParams rp = ApiRequestFactory.verifyPurseIdentity(Name, IdCard, u.getUid(), u.getPassword());
        new HttpRequest(rp) {

            @Override
            public void handleResponse(String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Obtaining the message from ttsHandler sets that handler as its target,
                        // so sendMessage below delivers it there.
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
                        // A network error carries no body, so an empty HTTP_FAIL message is enough
                        // for the handler.
                        ttsHandler.sendEmptyMessage(HTTP_FAIL);
                    }
                });
            }
        }.execute();
    }

    /**
     * Holds the activity only through a SoftReference so pending messages do not keep a closed
     * screen alive; when the reference has been cleared, the message is dropped. Being nested, it
     * reads the activity's private fields and methods directly.
     */
    static class VerifyHandler extends Handler {
        SoftReference<IdVerifyActivity> activityRef;

        VerifyHandler(IdVerifyActivity activityInstance) {
            activityRef = new SoftReference<IdVerifyActivity>(activityInstance);
        }

        @Override
        public void handleMessage(Message msg) {
            final IdVerifyActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case HTTP_SUCCESS:
                        // The saved identity is read back from the text fields, which hold the
                        // values sent (the id number with its X appended or uppercased).
                        String name = activity.edt_name.getText().toString();
                        String idCard = activity.edt_idCard.getText().toString();
                        UserBean u = UserBean.getCurrentUser(activity);
                        u.setIdentity_verify_name(name);
                        u.setIdcard(idCard);
                        u.setUserData(activity);
                        activity.Toast("实名认证成功");
                        // Only after the identity is saved does the flow move on to asking for a
                        // pay password, and only if none is set.
                        activity.initIsSetPayCode();
                        break;
                    case HTTP_FAIL:
                        activity.Toast("身份认证失败，请重试");
                        break;
                    case HTTP_SUCCESS1:
                        activity.Toast("设置支付密码成功");
                        UserBean uB = UserBean.getCurrentUser(activity);
                        uB.setIs_set_pay_password("1");
                        uB.setUserData(activity);
                        activity.finish();
                        break;
                    case HTTP_FAIL1:
                        activity.Toast("设置支付密码失败，请重试");
                        // A failed pay password request restarts the two-step entry from the first
                        // dialog.
                        activity.setPayPasswordOne();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Created with the activity, before any click can start a request whose callbacks post to it.
     */
    private VerifyHandler ttsHandler = new VerifyHandler(this);

    private void initIsSetPayCode() {
        UserBean u = UserBean.getCurrentUser(IdVerifyActivity.this);
        // Any value other than "1" is treated as having no pay password, so the entry dialog
        // opens.
        if(!u.getIs_set_pay_password().equals("1")) {
            setPayPasswordOne();
        }
    }

    /**
     * First step of pay password entry: the digits chosen in the dialog are joined in order into a
     * string, for example [1, 2, 3, 4, 5, 6] becomes "123456". That string is then passed to
     * verifyAgain as the value to confirm.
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
                // Only a second entry equal to the first is sent; a mismatch such as "123456" then
                // "123465" shows a toast and starts over with a fresh first dialog.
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
     * Submits the confirmed pay password with the current user's credentials. As in httpSend, type
     * "1" posts HTTP_SUCCESS1, which marks the user as having a pay password, saves it and
     * finishes the screen. Any other type, an unparsable body or a network error posts HTTP_FAIL1.
     */
    private void httpSetPayPassword(final String pass) {
        UserBean u = UserBean.getCurrentUser(IdVerifyActivity.this);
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
                                msg.what = HTTP_SUCCESS1;
                                ttsHandler.sendMessage(msg);
                            } else {
                                msg.what = HTTP_FAIL1;
                                ttsHandler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            msg.what = HTTP_FAIL1;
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
                        ttsHandler.sendEmptyMessage(HTTP_FAIL1);
                    }
                });
            }
        }.execute();
    }
}
