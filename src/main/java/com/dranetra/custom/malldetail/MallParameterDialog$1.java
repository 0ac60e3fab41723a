package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.dranetra.custom.bean.CartBean;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.http.ApiRequestFactory;

/**
 * The sheet's confirm button. It checks the quantity and the colour, then either hands the choice
 * to the yes listener (add to cart) or, for buy now, adds the item itself.
 */
class MallParameterDialog$1 implements View.OnClickListener {
    final MallParameterDialog dialog;

    // the native method bodies are bound at runtime by fixHelper
    static {
        fixHelper.fixfunc(new int[]{2285, 2286});
        // SDK_INT is at least 1 on every device, so this branch never runs. It
        // only references Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MallParameterDialog$1(MallParameterDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Buy now: adds the chosen item to the cart; the dialog's handler takes the answer.
     */
    private void a() {
        UserBean user = UserBean.getCurrentUser(dialog.context);
        CartBean cartBean = new CartBean();
        cartBean.setPid(dialog.mData.getProduct_id());
        cartBean.setColor(dialog.cart_type.equals("0") ? "" : dialog.colorId);
        cartBean.setQuantity(dialog.txt_quantity.getText().toString());
        cartBean.setType(dialog.cart_type);
        new MallParameterDialog$1$1(this, ApiRequestFactory.addToCart(cartBean, user.getUid(), user.getPassword())).execute();
    }

    @Override
    public void onClick(View v) {
        String quantity = dialog.txt_quantity.getText().toString();
        if (quantity.length() == 0) {
            dialog.Toast("请输入数量");
            return;
        }
        // Sample and bulk need a colour; a colour card is the whole range.
        if (!dialog.cart_type.equals("0") && dialog.mPosition == -1) {
            dialog.Toast("请选择颜色");
            return;
        }
        if (dialog.cart_type.equals("2") && Integer.parseInt(quantity) < Integer.parseInt(dialog.UNIT_NORMAL)) {
            dialog.Toast(dialog.mToastContentDAHUO + dialog.UNIT_NORMAL + dialog.mData.getUnit());
            return;
        }
        if (dialog.isNow) {
            a();
            return;
        }
        MallOption option = new MallOption();
        option.setCount(Integer.parseInt(quantity));
        option.setName(dialog.cart_type.equals("0") ? "" : dialog.colorId);
        option.setCode(dialog.cart_type);
        dialog.yesOnclickListener.onYesCFlick(option);
        dialog.dismiss();
    }
}
