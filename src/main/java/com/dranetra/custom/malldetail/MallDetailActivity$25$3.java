package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * The share sheet's Weibo button: sets up the Weibo API once, then shares text, image and the
 * product's web page from the detail screen, which receives the answer.
 */
class MallDetailActivity$25$3 implements ShareDialog.onqAreaListener1 {
    final MallDetailActivity$25 listener;

    static {
        fixHelper.fixfunc(new int[]{1905, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MallDetailActivity$25$3(MallDetailActivity$25 listener) {
        this.listener = listener;
    }

    @Override
    public void onNoClick1() {
        MallDetailActivity activity = listener.activity;
        if (MallDetailActivity.weiboApiOf(activity) == null) {
            MallDetailActivity.setWeiboApi(activity, WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY")).registerApp();
        }
        if (!MallDetailActivity.weiboApiOf(activity).isWeiboAppInstalled()) {
            MallDetailActivity.weiboApiOf(activity).registerWeiboDownloadListener(new MallDetailActivity$25$3$1(this));
        }
        MallDetailActivity.callSendMessage(activity, true, true, true, false, false, false);
    }
}
