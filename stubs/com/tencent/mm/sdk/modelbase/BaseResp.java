// Stand-in for the WeChat SDK's response base com.tencent.mm.sdk.modelbase.BaseResp. getType is 1
// for a sign-in and 2 for a share, as the app's WXEntryActivity reads them.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }
}
