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
    final MallParameterDialog this$0;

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
        this$0 = dialog;
    }

    /**
     * Buy now: adds the chosen item to the cart; the dialog's handler takes the answer.
     */
    private void a() {
        UserBean user = UserBean.getCurrentUser(this$0.context);
        CartBean cartBean = new CartBean();
        cartBean.setPid(this$0.mData.getProduct_id());
        cartBean.setColor(this$0.cart_type.equals("0") ? "" : this$0.colorId);
        cartBean.setQuantity(this$0.txt_quantity.getText().toString());
        cartBean.setType(this$0.cart_type);
        new MallParameterDialog$1$1(this, ApiRequestFactory.addToCart(cartBean, user.getUid(), user.getPassword())).execute();
    }

    @Override
    public void onClick(View v) {
        String quantity = this$0.txt_quantity.getText().toString();
        if (quantity.length() == 0) {
            this$0.Toast("请输入数量");
            return;
        }
        // Sample and bulk need a colour; a colour card is the whole range.
        if (!this$0.cart_type.equals("0") && this$0.mPosition == -1) {
            this$0.Toast("请选择颜色");
            return;
        }
        if (this$0.cart_type.equals("2") && Integer.parseInt(quantity) < Integer.parseInt(this$0.UNIT_NORMAL)) {
            this$0.Toast(this$0.mToastContentDAHUO + this$0.UNIT_NORMAL + this$0.mData.getUnit());
            return;
        }
        if (this$0.isNow) {
            a();
            return;
        }
        MallOption option = new MallOption();
        option.setCount(Integer.parseInt(quantity));
        option.setName(this$0.cart_type.equals("0") ? "" : this$0.colorId);
        option.setCode(this$0.cart_type);
        this$0.yesOnclickListener.onYesCFlick(option);
        this$0.dismiss();
    }
}
