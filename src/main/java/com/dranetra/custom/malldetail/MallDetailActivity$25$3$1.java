/*
 * Answers the Weibo SDK's download prompt. Its only callback, onCancel, shows a cancelled-download
 * toast on the screen reached through the owning listener.
 */
package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;

/**
 * Weibo download listener owned by a share callback.
 */
class MallDetailActivity$25$3$1 implements IWeiboDownloadListener {
    /**
     * Owning share listener, whose listener field leads back to the screen.
     */
    final MallDetailActivity$25$3 owner;

    static {
        fixHelper.fixfunc(new int[]{1465, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    MallDetailActivity$25$3$1(MallDetailActivity$25$3 owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.listener.activity.Toast("取消下载");
    }
}
