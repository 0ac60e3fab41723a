// Stand-in for the IM kit's result callback com.alibaba.mobileim.channel.event.IWxCallback.
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {
    void onSuccess(Object... results);

    void onProgress(int progress);

    void onError(int code, String message);
}
