// Stand-in for the Weibo SDK's install prompt listener com.sina.weibo.sdk.api.share.IWeiboDownloadListener
// (the stand-in Weibo app counts as installed, so it is never called).
package com.sina.weibo.sdk.api.share;

public interface IWeiboDownloadListener {
    void onCancel();
}
