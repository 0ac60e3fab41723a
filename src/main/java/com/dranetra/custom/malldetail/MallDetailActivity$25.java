/*
 * Opens the share sheet for the loaded product. The sheet gets the first carousel image, the name,
 * the four price texts exactly as initData put them on screen, and the product's kbid for its
 * link, with a fixed id used when kbid is null. Three of the share listeners are empty; the Weibo
 * one is MallDetailActivity$25$3.
 */
package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class MallDetailActivity$25 implements View.OnClickListener {
    final MallDetailActivity activity;

    MallDetailActivity$25(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ShareDialog shareDialog = new ShareDialog(this.activity);
        // Reads mData's first image, so the product must have loaded with at least one image.
        shareDialog.setImageUrl(activity.mData.getImgs().get(0).getImg());
        shareDialog.setProductName(activity.mData.getName());
        // Passed as displayed, e.g. "￥12", "/M", "￥30", "/KG", so the sheet shows the same text as
        // the page.
        shareDialog.setPrice(activity.marketPrice1.getText().toString(), activity.marketPrice2.getText().toString(), activity.price1.getText().toString(), activity.price2.getText().toString());
        String kbid = activity.mData.getKbid();
        if (kbid == null)
            kbid = "K1571";
        shareDialog.setShareUrl(kbid);
        // One listener per share target.
        shareDialog.setWechatCircleListener(new ShareDialog.WechatCircleListener() {
            static {
                fixHelper.fixfunc(new int[]{1863, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void onNoClick() {
                // The dialog shares to WeChat moments itself.
            }
        });
        shareDialog.setWechatFriendListener(new ShareDialog.onWechatFriendListener() {
            static {
                fixHelper.fixfunc(new int[]{1877, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void onYesClick() {
                // The dialog shares to a WeChat friend itself.
            }
        });
        // Weibo is shared from this screen, which takes the client's answer.
        shareDialog.setqAreaListener1(new MallDetailActivity$25$3(this));
        shareDialog.setQQFriendListener1(new ShareDialog.onQQFriendListener1() {
            static {
                fixHelper.fixfunc(new int[]{1714, 1});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            @Override
            public void onYesClick1() {
                // The dialog shares to a QQ friend itself.
            }
        });
        // Shown last, so every listener is in place before a target can be picked.
        shareDialog.show();
    }
}
