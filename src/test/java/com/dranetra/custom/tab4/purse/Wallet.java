package com.dranetra.custom.tab4.purse;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.tab4.MeUser;
import com.mivefen.dranetra.R;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

/** Wallet users on the shop server stand-in, and typing on the pay-code pad. */
public final class Wallet {
    public static final String ID = "11010519491231002X";

    private Wallet() {
    }

    /** A new signed-in user with this balance; verified: real name done; paycode "" for none. */
    public static JSONObject user(Context context, boolean verified, String paycode, String money) throws Exception {
        JSONObject user = MeUser.login(context).put("account_money", money);
        UserBean bean = UserBean.getCurrentUser(context);
        // a phone of eleven digits, as the SMS screens take
        user.put("phone", "139" + user.getString("uid") + "000");
        bean.setPhone(user.getString("phone"));
        if (verified) {
            user.put("identity_verify_name", "张三").put("idcard", ID);
            bean.setIdentity_verify_name("张三");
            bean.setIdcard(ID);
        }
        if (!paycode.isEmpty()) {
            user.put("paycode", paycode).put("is_set_pay_password", "1");
            bean.setIs_set_pay_password("1");
        }
        bean.setTotalMoney(money);
        bean.setUserData(context);
        return user;
    }

    /** Rows of one of the server's wallet tables that belong to the user. */
    public static int rows(String table, JSONObject user) {
        int count = 0;
        for (JSONObject row : ServerCalls.server().table(table)) {
            count += row.optString("uid").equals(user.optString("uid")) ? 1 : 0;
        }
        return count;
    }

    /** Presses the keys on the pay-code pad shown last ('<' is delete), then lets requests finish. */
    public static void payCode(String keys) {
        Dialog pad = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) pad.findViewById(R.id.pay_code_keys);
        for (char key : keys.toCharArray()) {
            String text = key == '<' ? "删除" : String.valueOf(key);
            for (int i = 0; i < rows.getChildCount(); i++) {
                ViewGroup row = (ViewGroup) rows.getChildAt(i);
                for (int j = 0; j < row.getChildCount(); j++) {
                    if (((TextView) row.getChildAt(j)).getText().toString().equals(text)) {
                        row.getChildAt(j).performClick();
                    }
                }
            }
        }
        ServerCalls.settle();
    }
}
