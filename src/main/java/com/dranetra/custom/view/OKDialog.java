/*
 * Single-button notice dialog built from the dialog_ok layout with the DialogStyleBottom theme.
 * The message and the optional OK listener are kept in fields until the dialog is created.
 * onCreate inflates the layout, finds the views, copies the message and then wires the clicks,
 * since each step needs the views found before it.
 */
package com.dranetra.custom.view;

import a.does.not.Exists0;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;

public class OKDialog extends Dialog {


    private View yes;
    private onYesOnclickListener yesOnclickListener;
    private TextView messageTv;
    private String messageStr;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public OKDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ok);
        initView();
        // The message is copied only here, so setMessage after the first show does not change the
        // displayed text.
        initData();
        initEvent();
    }


    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    private void initEvent() {

        yes.setOnClickListener(new View.OnClickListener() {
            static {
                fixHelper.fixfunc(new int[]{2944, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void onClick(View v) {
                // A supplied listener replaces the default dismiss, so it must close the dialog
                // itself if that is wanted.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                } else {
                    dismiss();
                }
            }
        });
        // Taps that reach the dialog_ok_all view dismiss the dialog without calling the OK
        // listener.
        findViewById(R.id.dialog_ok_all).setOnClickListener(new View.OnClickListener() {
            static {
                fixHelper.fixfunc(new int[]{2957, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initData() {
        // A null message leaves the layout's own text.
        if (null != messageStr) {
            messageTv.setText(messageStr);
        }

    }

    private void initView() {
        yes = findViewById(R.id.dialog_ok);
        messageTv = (TextView) findViewById(R.id.dialog_ok_content);

    }

    public void setMessage(String message) {
        this.messageStr = message;
    }
}
