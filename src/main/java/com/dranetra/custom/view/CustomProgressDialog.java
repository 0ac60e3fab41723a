package com.dranetra.custom.view;

import android.app.Dialog;
import android.content.Context;

import com.mivefen.dranetra.R;

/**
 * 加载中的转圈对话框；点对话框外不会关闭。
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
    }
}
