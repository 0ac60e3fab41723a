/*
 * Confirm and cancel dialog built from the dialog_normal layout with the DialogStyleBottom theme.
 * The message and both listeners are kept in fields until the dialog is created. onCreate inflates
 * the layout, finds the views, copies the message into the text view and wires the two buttons, in
 * that order because each later step uses views that initView found.
 */
package com.dranetra.custom.view;

import a.does.not.Exists0;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;

public class NormalDialog extends Dialog {


    private View yes;
    private View no;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;
    private TextView messageTv;
    private String messageStr;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public NormalDialog(Activity activity) {
        super(activity, R.style.DialogStyleBottom);
        // Taps outside the dialog close it without calling either listener.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal);
        initView();
        // initData runs only here, so setMessage must be called before the dialog is first shown;
        // a later call only updates the field.
        initData();
        initEvent();
    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    /**
     * The two buttons differ: with no yes listener the confirm button does nothing, while with no
     * no listener the cancel button dismisses.
     */
    private void initEvent() {

        yes.setOnClickListener(new View.OnClickListener() {
            static {
                fixHelper.fixfunc(new int[]{4523, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void onClick(View v) {
                // The listener dismisses the dialog itself when it wants to.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            static {
                fixHelper.fixfunc(new int[]{4441, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void onClick(View v) {
                // A supplied no listener replaces the default dismiss, so it must close the dialog
                // itself if the dialog should close.
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                } else {
                    dismiss();
                }
            }
        });
    }

    private void initData() {
        // A null message leaves whatever text the layout defines.
        if (null != messageStr) {
            messageTv.setText(messageStr);
        }

    }

    private void initView() {
        yes = findViewById(R.id.dialog_normal_confirm);
        no = findViewById(R.id.dialog_normal_cancel);
        messageTv = (TextView) findViewById(R.id.dialog_normal_txt);

    }

    public void setMessage(String message) {
        this.messageStr = message;
    }
}
