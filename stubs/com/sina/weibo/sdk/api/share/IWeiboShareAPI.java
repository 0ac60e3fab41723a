// Stand-in for the Weibo SDK's share API com.sina.weibo.sdk.api.share.IWeiboShareAPI. The Weibo app
// counts as installed; like it, a share answers as sent by starting the sharing activity again
// (onNewIntent), whose handleWeiboResponse reads the answer.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.constant.WBConstants;

public class IWeiboShareAPI {
    private static final String ERR_CODE = "weibo_standin_errcode";

    IWeiboShareAPI() {
    }

    public boolean registerApp() {
        return true;
    }

    public boolean isWeiboAppInstalled() {
        return true;
    }

    public boolean isWeiboAppSupportAPI() {
        return true;
    }

    public int getWeiboAppSupportAPI() {
        return 1;
    }

    public void registerWeiboDownloadListener(IWeiboDownloadListener listener) {
    }

    public boolean sendRequest(Activity activity, BaseRequest request) {
        activity.startActivity(new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra(ERR_CODE, WBConstants.ErrorCode.ERR_OK));
        return true;
    }

    public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
        if (!intent.hasExtra(ERR_CODE)) {
            return false;
        }
        BaseResponse response = new BaseResponse();
        response.errCode = intent.getIntExtra(ERR_CODE, WBConstants.ErrorCode.ERR_FAIL);
        handler.onResponse(response);
        return true;
    }
}
