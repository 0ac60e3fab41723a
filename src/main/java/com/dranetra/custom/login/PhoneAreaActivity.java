/*
 * Screen opened from both area selectors on the login screen; it only loads its layout and sets
 * the title bar.
 */
package com.dranetra.custom.login;

import android.os.Bundle;

import com.mivefen.dranetra.R;
import com.dranetra.custom.main.BaseActivity;

public class PhoneAreaActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab4_userdata_phone_area);
        //初始化TitleBar
        InitActionBar("选择国家和地区");




    }
}
