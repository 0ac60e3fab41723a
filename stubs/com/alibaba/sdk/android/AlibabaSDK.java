// Stand-in for the Alibaba SDK entry com.alibaba.sdk.android.AlibabaSDK: init answers success at
// once; getService makes the asked service with its no-arg constructor.
package com.alibaba.sdk.android;

import android.content.Context;

import com.alibaba.sdk.android.callback.InitResultCallback;

public class AlibabaSDK {
    public static void asyncInit(Context context, InitResultCallback callback) {
        callback.onSuccess();
    }

    public static <T> T getService(Class<T> type) {
        try {
            return type.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
