/*
 * Opens customer-service chat about this product through the application's IM kit; a signed-out
 * user is sent to login with a toast instead. The chat intent carries the product id, name, both
 * prices, unit and, when the product has images, the first image path.
 */
package com.dranetra.custom.malldetail;

import android.content.Intent;
import android.view.View;

import com.alibaba.mobileim.conversation.EServiceContact;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.UserBean;
import com.dranetra.custom.login.LoginActivity;

class MallDetailActivity$24 implements View.OnClickListener {
    final MallDetailActivity activity;

    MallDetailActivity$24(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!UserBean.isLogin(this.activity)) {
            Intent loginIntent = new Intent(this.activity, LoginActivity.class);
            this.activity.startActivity(loginIntent);
            activity.Toast("请先登录");
        } else {
            // When this screen was opened with from equal to "from_custom", it is finished first;
            // startActivity still runs from the finishing screen.
            if ((this.activity.getIntent().getStringExtra("from") != null) && (this.activity.getIntent().getStringExtra("from").equals("from_custom")))
                this.activity.finish();
            EServiceContact contact = new EServiceContact("酷布购kubugo", 0);
            Intent chattingIntent = KubuApplication.getInstance().mIMKit.getChattingActivityIntent(contact);
            chattingIntent.putExtra("from", "product");
            chattingIntent.putExtra("pid", activity.mData.getProduct_id());
            chattingIntent.putExtra("market_price", activity.mData.getMarket_price());
            chattingIntent.putExtra("product_name", activity.mData.getName());
            // Guarded, so a product without images still opens chat, just without a picture.
            if ((activity.mData.getImgs() != null) && (activity.mData.getImgs().size() != 0))
                chattingIntent.putExtra("product_path", activity.mData.getImgs().get(0).getImg());
            chattingIntent.putExtra("product_price", activity.mData.getPrice());
            chattingIntent.putExtra("product_unit", activity.mData.getUnit());
            chattingIntent.putExtra("pid", activity.mData.getProduct_id());
            this.activity.startActivity(chattingIntent);
        }
    }
}
