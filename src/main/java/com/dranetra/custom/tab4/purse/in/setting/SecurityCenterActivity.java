/*
 * Shows the purse security menu, whose two entries both open ChangePayPasswordActivity; they
 * differ only in the "title" extra, which that activity uses as its action bar title.
 */
package com.dranetra.custom.tab4.purse.in.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivefen.dranetra.R;
import com.dranetra.custom.main.BaseActivity;
import com.dranetra.custom.tab4.purse.in.setting.security.ChangePayPasswordActivity;

public class SecurityCenterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab4_purse_securitycenter);
        InitActionBar("安全中心");

        initView();
    }

    private void initView() {
        findViewById(R.id.forget_pay_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "title" key matches ChangePayPasswordActivity.TITLE, so the recovery and
                // change entries reach the same phone-code flow under different headings.
                startActivity(new Intent(SecurityCenterActivity.this, ChangePayPasswordActivity.class).putExtra("title", "找回支付密码"));
            }
        });

        findViewById(R.id.change_pay_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SecurityCenterActivity.this, ChangePayPasswordActivity.class).putExtra("title", "修改支付密码"));
            }
        });
    }
}
