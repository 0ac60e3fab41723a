/*
 * Shows the customer details screen by setting its layout when created; it loads no data and
 * handles no input.
 */
package com.dranetra.custom.tab5.user_message;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mivefen.dranetra.R;

public class CostomerDetailActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);

    }
}
