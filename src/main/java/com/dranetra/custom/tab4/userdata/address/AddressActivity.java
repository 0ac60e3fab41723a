/*
 * Form for adding or editing one shipping address, the mode coming from the FROM extra
 * (ADD_ADDRESS or EDIT_ADDRESS). onCreate runs initView before initData, since initData fills the
 * views initView finds and picks the mode's save handler. Saving checks isNullAddress, builds an
 * AddressBean and sends it through addAddress or upData; their HTTP callbacks switch to the UI
 * thread, replied turns the JSON reply into success or failure, and AddressHandler closes the
 * progress dialog, shows a toast and finishes on success. goBack, used by both back paths, asks
 * for confirmation only when the fields differ from their starting values.
 */
package com.dranetra.custom.tab4.userdata.address;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.AddressBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.tab4.userdata.address.choice.ChoiceProvinceCityDialog;
import com.dranetra.custom.view.NormalDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 添加收货地址
 */
public class AddressActivity extends BaseActivity {

    /**
     * 增加用户地址成功
     */
    private static final int USER_ADD_ADDRESS_SUCCESS = 105;
    /**
     * 增加用户地址失败
     */
    private static final int USER_ADD_ADDRESS_FAIL = 106;
    /**
     * 编辑用户地址成功
     */
    private static final int USER_EDIT_ADDRESS_SUCCESS = 107;
    /**
     * 编辑用户地址失败
     */
    private static final int USER_EDIT_ADDRESS_FAIL = 108;

    /**
     * 从编辑/添加来的？
     */
    public static final String FROM = "from";

    /**
     * 回传地址数据的key
     */
    public static final String BACKDATA_ADDRESS = "addAddress";

    /**
     * intent传值，用于判断是添加还是编辑
     */
    public static final String ADD_ADDRESS = "add_address";

    /**
     * intent传值，用于判断是添加还是编辑
     */
    public static final String EDIT_ADDRESS = "edit_address";

    /**
     * 从编辑/添加来的，data数据
     */
    public static final String ADDRESS_DATA = "address_data";

    /**
     * 收货人姓名
     */
    private EditText mName;

    /**
     * 收货人手机号
     */
    private EditText mPhone;

    /**
     * 收货人地址省
     */
    private String mProvince = "";

    /**
     * 收货人地址市
     */
    private String mCity = "";

    /**
     * 收货人地址区
     */
    private String mCounty = "";

    /**
     * 是否默认地址
     */
    private String mDefault = "0";

    /**
     * 收货人详细地址
     */
    private EditText mDetail;

    /**
     * 所在地区（省市区）显示
     */
    private TextView mAddressFront;

    /**
     * 是否默认地址的开关
     */
    private CheckBox mIsDefault;

    /**
     * 地址数据
     */
    private AddressBean mData;

    /**
     * Server id of the address being edited, copied from mData in edit mode and sent by upData; it
     * stays null when adding.
     */
    private String aid;

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there; it holds the activity only through a weak reference.
     */
    AddressHandler ttsHandler = new AddressHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tab4_userdata_address_addaddress);
        initView();
        initData();
        // The toolbar back button and the hardware back key in onKeyDown both lead to goBack.
        initBack();
    }

    /**
     * 返回键
     */
    private void initBack() {

        findViewById(R.id.actionbar_left).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goBack();
            }
        });

    }

    /**
     * 获取页面跳转时的数据
     */
    private void initData() {
        // A value other than the two known keys leaves the form blank and attaches no save
        // handler.
        String from = getIntent().getStringExtra(FROM);

        if (from.equals(ADD_ADDRESS)) {
            // 从新增地址过来的
            initAddActionBar();

        } else if (from.equals(EDIT_ADDRESS)) {
            // 从编辑地址过来的
            initEditActionBar();
            // Edit mode expects the whole AddressBean as a Serializable under ADDRESS_DATA;
            // province, city, county and id are copied as they are, while name, phone, detail and
            // state are applied only when non-null.
            mData = (AddressBean) getIntent().getSerializableExtra(ADDRESS_DATA);
            // 如果姓名不为空
            if (mData.getName() != null) {
                mName.setText(mData.getName());
            }

            // 如果手机号不为空
            if (mData.getPhone() != null) {
                mPhone.setText(mData.getPhone());
            }

            mProvince = mData.getProvince();
            mCity = mData.getCity();
            mCounty = mData.getCounty();

            aid = mData.getAddress_id();

            // The region line is the three parts joined with no separator, e.g. "A", "B", "C" show
            // as "ABC"; goBack compares against the same join.
            mAddressFront.setText(mProvince + mCity + mCounty);

            // 如果详细地址不为空
            if (mData.getDetail() != null) {
                mDetail.setText(mData.getDetail());
            }

            // 如果默认地址字段不为空
            if (mData.getState() != null) {
                mDefault = mData.getState();
                // setChecked fires the checkbox listener when the checked state changes, which
                // rewrites mDefault as "0" or "1"; only a state of "0" shows as not default.
                if (mDefault.equals("0")) {
                    mIsDefault.setChecked(false);
                } else {
                    mIsDefault.setChecked(true);
                }
            }
        }
    }

    /**
     * 初始化用户新增收货地址头
     */
    private void initAddActionBar() {
        InitActionBar("新增收货地址");
        TextView right = (TextView) findViewById(R.id.actionbar_right);
        right.setText("保存");
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 判断地址信息是否填写完整
                if (isNullAddress()) {
                    // Reached only when isNullAddress found every field filled, since it returns
                    // true for a complete form.
                    addAddress();
                }

            }
        });
    }

    /**
     * 初始化用户编辑收货地址头
     */
    private void initEditActionBar() {
        InitActionBar("修改收货地址");
        TextView right = (TextView) findViewById(R.id.actionbar_right);
        right.setText("保存");
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 判断地址信息是否填写完整
                if (isNullAddress()) {
                    // Edit mode sends an update for aid instead of creating a new address.
                    upData();
                }
            }
        });
    }

    /**
     * 初始化页面控件
     */
    private void initView() {

        mName = (EditText) findViewById(R.id.tab4_userdata_address_addaddress_name);
        mPhone = (EditText) findViewById(R.id.tab4_userdata_address_addaddress_phone);
        mDetail = (EditText) findViewById(R.id.tab4_userdata_address_addaddress_detail);

        // 所在地区
        mAddressFront = (TextView) findViewById(R.id.tab4_userdata_address_addaddress_front);

        // 是否默认地址
        mIsDefault = (CheckBox) findViewById(R.id.tab4_userdata_address_addaddress_switch);
        // mDefault is the value sent to the server and compared in goBack, so it follows the
        // checkbox: "1" checked, "0" unchecked.
        mIsDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mDefault = "1";
                } else {
                    mDefault = "0";
                }
            }
        });

        // 选择省市区
        findViewById(R.id.tab4_userdata_address_addaddress_test).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new region dialog on each tap; mProvince, mCity and mCounty change only when
                // the user confirms.
                ChoiceProvinceCityDialog customDialog = new ChoiceProvinceCityDialog(
                        AddressActivity.this);
                customDialog.setYesOnclickListener(new ChoiceProvinceCityDialog.onYesOnclickListener() {

                    static {
                        fixHelper.fixfunc(new int[]{4582, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void onYesClick(List<String> plist) {
                        // The dialog's list is read as province, city and county at indices 0, 1
                        // and 2; a list with fewer than three entries throws
                        // IndexOutOfBoundsException here.
                        mProvince = plist.get(0);
                        mCity = plist.get(1);
                        mCounty = plist.get(2);
                        mAddressFront.setText(mProvince + mCity + mCounty);
                        customDialog.dismiss();
                    }

                });
                customDialog.setNoOnclickListener(new ChoiceProvinceCityDialog.onNoOnclickListener() {

                    static {
                        fixHelper.fixfunc(new int[]{4531, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void onNoClick() {
                        customDialog.dismiss();
                    }
                });
                customDialog.show();
            }
        });

    }

    /**
     * 判断是否已填写信息完整
     */
    private boolean isNullAddress() {

        // Checks run in form order and stop at the first empty field, toasting its label; only
        // exactly empty text fails, so whitespace-only input passes.
        if (mName.getText().toString().equals("")) {
            ToastNoMessage("收货人姓名");
            return false;
        } else if (mPhone.getText().toString().equals("")) {
            ToastNoMessage("联系电话");
            return false;
        } else if (mProvince.equals("")) {
            ToastNoMessage("省");
            return false;
        } else if (mCity.equals("")) {
            ToastNoMessage("市");
            return false;
        } else if (mCounty.equals("")) {
            ToastNoMessage("区");
            return false;
        } else if (mDetail.getText().toString().equals("")) {
            ToastNoMessage("详细地址");
            return false;

        } else {
            return true;
        }

    }

    private void addAddress() {
        // The progress dialog shown here is dismissed by each AddressHandler branch that answers
        // this request.
        dialog.show();
        UserBean user = UserBean.getCurrentUser(this);

        AddressBean data = new AddressBean();

        data.setName(mName.getText().toString());
        data.setPhone(mPhone.getText().toString());
        data.setProvince(mProvince);
        data.setCity(mCity);
        data.setCounty(mCounty);
        data.setDetail(mDetail.getText().toString());
        data.setState(mDefault);

        // The request carries the current user's uid and password along with the address.
        RequestParams params = ApiRequestFactory.addAddress(user.getUid(), data, user.getPassword());

        new HttpRequest(params) {

            @Override
            public void handleResponse(final String response) {
                // The reply is handled through runOnUiThread so that replied and the handler work
                // with the views on the UI thread.
                runOnUiThread(new Runnable() {

                    static {
                        fixHelper.fixfunc(new int[]{1947, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        replied(response, USER_ADD_ADDRESS_SUCCESS, USER_ADD_ADDRESS_FAIL);
                    }

                });
            }

            @Override
            public void handleError(String message) {
                runOnUiThread(new Runnable() {

                    static {
                        fixHelper.fixfunc(new int[]{1930, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        // Network errors skip replied and go straight to the failure message, with
                        // the error text as obj.
                        ttsHandler.obtainMessage(USER_ADD_ADDRESS_FAIL, message).sendToTarget();
                    }
                });
            }
        }.execute();
    }

    private void upData() {
        dialog.show();
        AddressBean data = new AddressBean();
        data.setName(mName.getText().toString());
        data.setPhone(mPhone.getText().toString());
        data.setProvince(mProvince);
        data.setCity(mCity);
        data.setCounty(mCounty);
        data.setDetail(mDetail.getText().toString());
        data.setState(mDefault);
        // setAddress receives the id read from getAddress_id in initData, tying the update to that
        // address.
        data.setAddress(aid);
        UserBean user = UserBean.getCurrentUser(this);
        RequestParams params = ApiRequestFactory.updateAddress(user.getUid(), data,
                user.getPassword());
        new HttpRequest(params) {

            @Override
            public void handleResponse(final String response) {
                runOnUiThread(new Runnable() {
                    static {
                        fixHelper.fixfunc(new int[]{2901, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        // Same reply handling as addAddress, but with the edit message codes.
                        replied(response, USER_EDIT_ADDRESS_SUCCESS, USER_EDIT_ADDRESS_FAIL);
                    }
                });
            }

            @Override
            public void handleError(String message) {
                runOnUiThread(new Runnable() {
                    static {
                        fixHelper.fixfunc(new int[]{2887, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void run() {
                        ttsHandler.obtainMessage(USER_EDIT_ADDRESS_FAIL, message).sendToTarget();
                    }
                });
            }
        }.execute();
    }

    /**
     * 服务器回复 type "1" 为成功；否则把 content.Msg（或整个回复）交给失败消息
     */
    private void replied(String response, int success, int fail) {
        try {
            JSONObject json = new JSONObject(response);
            // optString gives "" for a missing key, so only a type of "1" (or the number 1)
            // succeeds; {"type":"0","content":{"Msg":"bad"}} fails with obj "bad".
            if (json.optString("type").equals("1")) {
                ttsHandler.sendEmptyMessage(success);
                return;
            }
            JSONObject content = json.optJSONObject("content");
            if (content != null && content.has("Msg")) {
                response = content.optString("Msg");
            }
        } catch (JSONException e) {
            // An unparseable reply falls through with the raw text as the failure message.
            e.printStackTrace();
        }
        ttsHandler.obtainMessage(fail, response).sendToTarget();
    }

    /**
     * 点击物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press of back is handled; returning true stops the default back behaviour,
        // leaving goBack to decide whether to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {

        if (getIntent().getStringExtra(FROM).equals(ADD_ADDRESS)) {

            // In add mode the form counts as untouched when name, phone and detail are empty, the
            // region still shows the qingxuanze string and the box is unchecked; then it closes
            // without asking.
            if (mName.getText().toString().equals("")
                    && mPhone.getText().toString().equals("")
                    && mAddressFront.getText().toString().equals(getResources().getString(R.string.qingxuanze))
                    && mDefault.equals("0")
                    && mDetail.getText().toString().equals("")) {
                finish();
            } else {
                // Otherwise a NormalDialog with the changeDataWarm message lets the user discard
                // (yes finishes) or stay (no only dismisses).
                final NormalDialog normalDialog = new NormalDialog(AddressActivity.this);
                normalDialog.setMessage(getResources().getString(R.string.changeDataWarm));
                normalDialog.setYesOnclickListener(new NormalDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        normalDialog.dismiss();
                        finish();
                    }
                });
                normalDialog.setNoOnclickListener(new NormalDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        normalDialog.dismiss();
                    }
                });
                normalDialog.show();
            }
        } else if (getIntent().getStringExtra(FROM).equals(EDIT_ADDRESS)) {

            // In edit mode each field is compared with the original mData values, the region as
            // the same province+city+county join used in initData; any difference asks before
            // leaving.
            if (mName.getText().toString().equals(mData.getName())
                    && mPhone.getText().toString().equals(
                    mData.getPhone())
                    && mAddressFront
                    .getText()
                    .toString()
                    .equals(
                            mData.getProvince()
                                    + mData.getCity()
                                    + mData
                                    .getCounty())
                    && mDefault.equals(mData.getState())
                    && mDetail.getText().toString()
                    .equals(mData.getDetail())) {
                finish();
            } else {
                final NormalDialog normalDialog = new NormalDialog(AddressActivity.this);
                normalDialog.setMessage(getResources().getString(R.string.changeDataWarm));
                normalDialog.setYesOnclickListener(new NormalDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        normalDialog.dismiss();
                        finish();
                    }
                });
                normalDialog.setNoOnclickListener(new NormalDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        normalDialog.dismiss();
                    }
                });
                normalDialog.show();
            }
        }

    }

    static class AddressHandler extends Handler {

        /**
         * A weak reference, so a queued message does not keep the activity alive.
         */
        WeakReference<AddressActivity> activityRef;

        AddressHandler(AddressActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            AddressActivity activity = activityRef.get();

            switch (msg.what) {
                case USER_ADD_ADDRESS_SUCCESS:
                    activity.dialog.dismiss();
                    //默认地址，存取当前地址
                    if (activity.mDefault.equals("1")) {
                        // When saved as default, the joined province, city, county and detail text
                        // is stored as the user's default address and setUserData is called with
                        // it.
                        UserBean user = UserBean.getCurrentUser(activity);
                        user.setDefault_address(activity.mProvince + activity.mCity
                                + activity.mCounty + activity.mDetail.getText().toString());
                        user.setUserData(activity);
                    }

                    // The bean returned to the caller is rebuilt from the form, with update_time
                    // set to the current epoch milliseconds as a string; it carries no address id.
                    AddressBean data = new AddressBean();

                    data.setCity(activity.mCity);
                    data.setCounty(activity.mCounty);
                    data.setDetail(activity.mDetail.getText().toString());
                    data.setName(activity.mName.getText().toString());
                    data.setPhone(activity.mPhone.getText().toString());
                    data.setProvince(activity.mProvince);
                    data.setState(activity.mDefault);
                    data.setUpdate_time("" + System.currentTimeMillis());

                    Intent intent = new Intent();
                    Bundle b = new Bundle();
                    // Stored under BACKDATA_ADDRESS, the key the caller reads from the result
                    // extras.
                    b.putSerializable(BACKDATA_ADDRESS, data);
                    intent.putExtras(b);
                    // 将数据传递给上一级，必须是OK，才能进行数据回传
                    activity.setResult(RESULT_OK, intent);

                    // 关闭掉这个Activity
                    activity.Toast("添加收货地址成功");
                    activity.finish();
                    break;
                case USER_ADD_ADDRESS_FAIL:
                    activity.dialog.dismiss();
                    // msg.obj is the server's Msg, the raw reply or the network error text, shown
                    // on a new line.
                    activity.Toast("添加收货地址失败，请稍后再试\n" + (String) msg.obj);
                    break;
                // Edit success sets no result, so the caller gets RESULT_CANCELED. The dialog is
                // dismissed before finish.
                case USER_EDIT_ADDRESS_SUCCESS:
                    activity.dialog.dismiss();
                    activity.Toast("修改成功");
                    activity.finish();
                    break;
                case USER_EDIT_ADDRESS_FAIL:
                    activity.dialog.dismiss();
                    activity.Toast("编辑收货地址失败，请稍后再试\n" + (String) msg.obj);
                    break;

                default:
                    break;
            }
        }
    }

}
