/*
 * Shows the same centered custom toast as the base activities, but through the application context
 * from KubuApplication, so it can be called from code without an Activity.
 */
package com.dranetra.custom.main;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mivefen.dranetra.R;
import com.dranetra.custom.KubuApplication;

/**
 * 自定义的Toast  显示一条string信息
 */

public class ToastUtil {
    public static void showToast(String message){
        // Depends on KubuApplication.getInstance() already returning the running application.
        Toast toast = new Toast(KubuApplication.getInstance().getApplicationContext());
        LayoutInflater inflater = LayoutInflater.from(KubuApplication.getInstance().getApplicationContext());
        View v=inflater.inflate(R.layout.toast_normal, null);
        ((TextView)v.findViewById(R.id.toast_normal_text)).setText(message);
        toast.setView(v);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
