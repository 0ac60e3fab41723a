package com.dranetra.custom.tab4.purse.paycode;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivefen.dranetra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付密码键盘：底部弹出，六个格子和数字键。输满第六位时，把数字按输入顺序交给监听者；关闭由调用者负责。
 */
public class PayCodeDialog extends Dialog {

    private static final int CODE_LENGTH = 6;

    private ViewGroup mBoxes;
    private List<Integer> codes = new ArrayList<Integer>();
    private onYesOnclickListener yesOnclickListener;

    public interface onYesOnclickListener {
        void onYesClick(List<Integer> codes);
    }

    public PayCodeDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_code);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBoxes = (ViewGroup) findViewById(R.id.pay_code_boxes);
        ViewGroup keys = (ViewGroup) findViewById(R.id.pay_code_keys);
        for (int i = 0; i < keys.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) keys.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                row.getChildAt(j).setOnClickListener(keyListener);
            }
        }
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    // 数字键加一位，"删除"去掉最后一位，空白键不做事
    private View.OnClickListener keyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String key = ((TextView) v).getText().toString();
            if (key.length() == 1 && Character.isDigit(key.charAt(0))) {
                if (codes.size() == CODE_LENGTH) {
                    return;
                }
                codes.add(key.charAt(0) - '0');
            } else if (key.length() > 0 && !codes.isEmpty()) {
                codes.remove(codes.size() - 1);
            }
            for (int i = 0; i < mBoxes.getChildCount(); i++) {
                ((TextView) mBoxes.getChildAt(i)).setText(i < codes.size() ? "\u25CF" : "");
            }
            if (codes.size() == CODE_LENGTH && yesOnclickListener != null) {
                yesOnclickListener.onYesClick(new ArrayList<Integer>(codes));
            }
        }
    };
}
