package com.dranetra.custom.mallpay;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.main.BaseFragmentActivity;
import com.dranetra.custom.main.MainActivity;
import com.mivefen.dranetra.R;

public class DealSuccessActivity extends BaseFragmentActivity {
    // Registers the native method implementations with the hotfix helper.
    static {
        fixHelper.fixfunc(new int[]{1122, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * onCreate has no Java body here; it resolves only after the static block above has registered
     * natives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_success);
        InitActionBar("交易成功");
        // Shown over the order list on its paid tab: 查看订单 goes back to it, 继续逛逛 to the main screen
        findViewById(R.id.deal_success_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.deal_success_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DealSuccessActivity.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }
}
