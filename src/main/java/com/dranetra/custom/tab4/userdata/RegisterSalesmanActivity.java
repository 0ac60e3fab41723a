/*
 * Screen that collects a user's identity, company name, company type and position, then submits
 * them in two chained requests. Row clicks in onClick write each choice into the current UserBean
 * and keep each pair of checkboxes mutually exclusive; the register button validates the form and
 * calls changeUserData. Each request callback moves to the UI thread and posts a message code to
 * ActivityHandler, which on profile success saves the bean and starts registerSalesMan, and on
 * that success returns RESULT_OK and finishes. The shared progress dialog is shown before each
 * request and dismissed in every handler branch.
 */
package com.dranetra.custom.tab4.userdata;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class RegisterSalesmanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Codes 107 and 108 report the profile-edit request, 101 and 102 the salesman request; the
     * handler switches on them, so all four must stay distinct.
     */
    public static final int HTTP_FAIL1 = 108;
    private static final int HTTP_FAIL2 = 102;
    private static final int HTTP_SUCCESS1 = 107;
    private static final int HTTP_SUCCESS2 = 101;
    /**
     * Created during construction on the main thread, so its messages are handled on that thread.
     */
    ActivityHandler ttsHandler = new ActivityHandler(this);
    private CheckBox mCheck_Caigou ;
    private CheckBox mCheck_Gongying ;
    private EditText mTxt_position ;
    private EditText mTxt_CompanyName ;
    private CheckBox mCheck_fangzhi ;
    private CheckBox mCheck_fuzhuang ;
    /**
     * Loaded in initView and changed in place by the row clicks and changeUserData; the same
     * object is later sent to the server and saved.
     */
    private UserBean muser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab4_userdata_register_salesman);
        InitActionBar("申请业务员");
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        findViewById(R.id.tab4_checkIdentity_caigou_all).setOnClickListener(this);
        findViewById(R.id.tab4_checkIdentity_gongying_all).setOnClickListener(this);
        findViewById(R.id.tab4_checkCompanyType_fuzhuang_all).setOnClickListener(this);
        findViewById(R.id.tab4_checkCompanyType_fangzhi_all).setOnClickListener(this);
        findViewById(R.id.tab4_userdata_register_salesman_register).setOnClickListener(this);
    }

    private void initView() {
        // initView runs before initData, which reads muser and the views found here.
        muser = UserBean.getCurrentUser(this);
        mCheck_Caigou = (CheckBox) findViewById(R.id.tab4_checkIdentity_caigou);
        mCheck_Gongying = (CheckBox) findViewById(R.id.tab4_checkIdentity_gongying);
        mTxt_CompanyName = (EditText) findViewById(R.id.tab4_userdata_company_name);
        mCheck_fangzhi = (CheckBox) findViewById(R.id.tab4_checkCompanyType_fangzhi);
        mCheck_fuzhuang = (CheckBox) findViewById(R.id.tab4_checkCompanyType_fuzhuang);
        mTxt_position = (EditText) findViewById(R.id.tab4_userdata_position);
    }

    private void initData() {
        // Identity "1" checks the purchaser box and "2" the supplier box; any other value leaves
        // both boxes in their layout state.
        if (!muser.getIdentity().equals("")){
            if (muser.getIdentity().equals("1")){
                mCheck_Caigou.setChecked(true);
                mCheck_Gongying.setChecked(false);
            }else if (muser.getIdentity().equals("2")){
                mCheck_Caigou.setChecked(false);
                mCheck_Gongying.setChecked(true);
            }
        }
        // Only a non-null, non-empty name overwrites the field; otherwise the layout's text stays.
        if (muser.getCompany_name()!=null && !muser.getCompany_name().equals("")){
            mTxt_CompanyName.setText(muser.getCompany_name());
        }
        // Company type uses the same mapping: "1" checks the textile box, "2" the clothing box.
        if (!muser.getCompany_type().equals("")){
            if (muser.getCompany_type().equals("1")){
                mCheck_fangzhi.setChecked(true);
                mCheck_fuzhuang.setChecked(false);
            }else if (muser.getCompany_type().equals("2")){
                mCheck_fangzhi.setChecked(false);
                mCheck_fuzhuang.setChecked(true);
            }
        }
        if (muser.getPosition()!=null && !muser.getPosition().equals("")){
            mTxt_position.setText(muser.getPosition());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab4_checkIdentity_caigou_all:
                // Choosing the current identity again only shows a toast; otherwise the bean
                // changes at once, before anything is sent.
                if (muser.getIdentity().equals("1")){
                    Toast("当前身份已为采购商");
                    break;
                }
                muser.setIdentity("1");
                mCheck_Caigou.setChecked(true);
                mCheck_Gongying.setChecked(false);
                break;

            case R.id.tab4_checkIdentity_gongying_all:
                if (muser.getIdentity().equals("2")){
                    Toast("当前身份已为供应商");
                    break;
                }
                muser.setIdentity("2");
                mCheck_Caigou.setChecked(false);
                mCheck_Gongying.setChecked(true);
                break;

            // The company-type rows mirror the identity rows, writing "1" or "2" into the bean and
            // unchecking the other box.
            case R.id.tab4_checkCompanyType_fangzhi_all:
                if (muser.getCompany_type().equals("1")){
                    Toast("当前公司类型已为纺织");
                    break;
                }
                muser.setCompany_type("1");
                mCheck_fuzhuang.setChecked(false);
                mCheck_fangzhi.setChecked(true);
                break;

            case R.id.tab4_checkCompanyType_fuzhuang_all:
                if (muser.getCompany_type().equals("2")){
                    Toast("当前公司类型已为服装");
                    break;
                }
                muser.setCompany_type("2");
                mCheck_fuzhuang.setChecked(true);
                mCheck_fangzhi.setChecked(false);
                break;


            case R.id.tab4_userdata_register_salesman_register:
                // Checks run in form order and stop at the first failure with its own toast; for
                // example, a bean with identity "" and an empty company name shows only the
                // identity prompt. Identity and company type are read from the bean, while name
                // and position are read from the text fields.
                if (muser.getIdentity().equals("")){
                    Toast("请选择身份");
                    break;
                }
                if (mTxt_CompanyName.getText().toString().equals("")){
                    Toast("请填写公司名称");
                    break;
                }
                if (muser.getCompany_type().equals("")){
                    Toast("请选择公司类型");
                    break;
                }
                if (mTxt_position.getText().toString().equals("")){
                    Toast("请填写职位");
                    break;
                }

                changeUserData();
                break;
            default:
                break;
        }
    }

    //修改用户信息
    private void changeUserData(){
        // The typed name and position are copied into the bean here, so the request built from it
        // carries the edited values even if the server later rejects them.
        dialog.show();
        muser.setCompany_name(mTxt_CompanyName.getText().toString());
        muser.setPosition(mTxt_position.getText().toString());
        RequestParams params = ApiRequestFactory.editUserProfile(muser);
        new HttpRequest(params) {
            @Override
            public void handleResponse(String response) {
                // Both callbacks move to the UI thread before posting, and every outcome sends
                // exactly one message, so the progress dialog is dismissed whatever the result.
                runOnUiThread(new Runnable() {
                    static {
                        fixHelper.fixfunc(new int[]{3875, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(response);
                            // Only a "success" value of "1" counts; any other value goes to
                            // HTTP_FAIL1, and a missing key or unparseable body raises
                            // JSONException, which is also mapped to HTTP_FAIL1.
                            if (json.getString("success").equals("1")){
                                ttsHandler.sendEmptyMessage(HTTP_SUCCESS1);
                            }else {
                                ttsHandler.sendEmptyMessage(HTTP_FAIL1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ttsHandler.sendEmptyMessage(HTTP_FAIL1);
                        }
                    }
                });
            }

            @Override
            public void handleError(String msg) {
                runOnUiThread(new Runnable() {
                    static {
                        fixHelper.fixfunc(new int[]{3852, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        ttsHandler.sendEmptyMessage(HTTP_FAIL1);
                    }
                });
            }
        }.execute();
    }

    //申请业务员
    private void registerSalesMan() {
        // Only reached from the handler after the profile update succeeded; it sends the user's
        // uid and password and reports through HTTP_SUCCESS2 or HTTP_FAIL2 using the same
        // "success" check.
        dialog.show();
        RequestParams params = ApiRequestFactory.registerSalesman(muser.getUid(),muser.getPassword());
        new HttpRequest(params) {
            @Override
            public void handleResponse(String response) {
                runOnUiThread(new Runnable() {
                    static {
                        fixHelper.fixfunc(new int[]{2711, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getString("success").equals("1")){
                                ttsHandler.sendEmptyMessage(HTTP_SUCCESS2);
                            }else {
                                ttsHandler.sendEmptyMessage(HTTP_FAIL2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ttsHandler.sendEmptyMessage(HTTP_FAIL2);
                        }
                    }
                });
            }

            @Override
            public void handleError(String msg) {
                runOnUiThread(new Runnable() {
                    static {
                        fixHelper.fixfunc(new int[]{2675, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        ttsHandler.sendEmptyMessage(HTTP_FAIL2);
                    }
                });
            }
        }.execute();
    }

    /**
     * Static and holding only a weak reference, so a pending message does not keep a finished
     * activity from being collected.
     */
    static class ActivityHandler extends Handler {

        WeakReference<RegisterSalesmanActivity> activityRef;

        ActivityHandler(RegisterSalesmanActivity activity) {
            activityRef = new WeakReference<RegisterSalesmanActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterSalesmanActivity act = activityRef.get();
            switch (msg.what) {
                case HTTP_SUCCESS1:
                    // The bean, already carrying the new fields, is passed to setUserData with the
                    // activity before the second request starts; if that request then fails, the
                    // edited profile stays applied.
                    act.muser.setUserData(act);
                    act.dialog.dismiss();
                    act.Toast("更新用户信息成功");
                    act.registerSalesMan();
                    break;
                case HTTP_FAIL1:
                    act.dialog.dismiss();
                    act.Toast("更新失败");
                    break;


                case HTTP_SUCCESS2:
                    act.dialog.dismiss();
                    act.Toast("提交成功");
                    // An empty result Intent with RESULT_OK tells the caller that the application
                    // was submitted.
                    act.setResult(RESULT_OK, new Intent());
                    act.finish();
                    break;
                case HTTP_FAIL2:
                    act.dialog.dismiss();
                    act.Toast("提交失败,请重试");
                    break;

            }
        }
    }
}
