package com.dranetra.custom.tab4.userdata.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.AddressBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;
import com.dranetra.custom.http.BeanParser;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;
import com.dranetra.custom.main.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理收货地址。extra "activity" 为 "SubmitDemand" / "ComfirmOrderActivity" 时点一行即选中它带回（"data"）。
 */
public class ManageAddressActivity extends BaseActivity {

    private final List<AddressBean> listdata = new ArrayList<>();
    private AddressListViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab4_userdata_address_manage);
        InitActionBar("收货地址");
        ListView list = (ListView) findViewById(R.id.tab4_userdata_address_manage_list);
        adapter = new AddressListViewAdapter(this, listdata, this);
        list.setAdapter(adapter);
        list.setEmptyView(findViewById(R.id.tab4_userdata_address_manage_empty));
        findViewById(R.id.tab4_userdata_address_manage_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ManageAddressActivity.this, AddressActivity.class);
                intent.putExtra(AddressActivity.FROM, AddressActivity.ADD_ADDRESS);
                startActivity(intent);
            }
        });
    }

    /**
     * 每次回到这里（含新增、编辑之后）都重新加载列表
     */
    @Override
    protected void onResume() {
        super.onResume();
        dialog.show();
        UserBean user = UserBean.getCurrentUser(this);
        RequestParams params = ApiRequestFactory.getAddressList(user.getUid(), user.getPassword());
        new HttpRequest(params) {
            @Override
            public void handleResponse(final String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        try {
                            JSONArray content = new JSONObject(response).getJSONArray("content");
                            AddressBean defaultAddress = null;
                            listdata.clear();
                            for (int i = 0; i < content.length(); i++) {
                                AddressBean bean = BeanParser.parseAddress(content.getJSONObject(i).toString());
                                listdata.add(bean);
                                if ("1".equals(bean.getState())) {
                                    defaultAddress = bean;
                                }
                            }
                            adapter.notifyDataSetChanged();
                            saveDefault(ManageAddressActivity.this, defaultAddress);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast(getString(R.string.data_loading_is_fail));
                        }
                    }
                });
            }

            @Override
            public void handleError(String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        Toast(getString(R.string.data_loading_is_fail));
                    }
                });
            }
        }.execute();
    }

    /**
     * 存下默认地址（null 为没有）：用户资料里的一行文字，以及确认订单、发布需求读的 userAddress/address_default
     */
    static void saveDefault(Context context, AddressBean bean) {
        UserBean user = UserBean.getCurrentUser(context);
        String json = "";
        if (bean == null) {
            user.setDefault_address("");
        } else {
            user.setDefault_address(bean.getProvince() + bean.getCity() + bean.getCounty() + bean.getDetail());
            try {
                json = new JSONObject().put("content", new JSONObject().put("name", bean.getName())
                        .put("phone", bean.getPhone()).put("province", bean.getProvince()).put("city", bean.getCity())
                        .put("county", bean.getCounty()).put("detail", bean.getDetail())).toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        user.setUserData(context);
        context.getSharedPreferences("userAddress", MODE_PRIVATE).edit().putString("address_default", json).apply();
    }
}
