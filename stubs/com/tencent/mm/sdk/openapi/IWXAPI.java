// Stand-in for the WeChat SDK's API com.tencent.mm.sdk.openapi.IWXAPI (sign-in, share, pay). Like
// the WeChat app, it answers a sign-in (as completed, with a fresh local auth code) or a share (as
// sent) by starting the app's <package>.wxapi.WXEntryActivity, whose handleIntent reads the answer.
// A payment request is never answered: it stays unpaid.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.UUID;

public class IWXAPI {
    private static final String TYPE = "wx_standin_type";
    private static final String CODE = "wx_standin_code";
    private final Context context;

    IWXAPI(Context context) {
        this.context = context;
    }

    public boolean registerApp(String appId) {
        return true;
    }

    public boolean sendReq(BaseReq req) {
        if (!(req instanceof SendAuth.Req) && !(req instanceof SendMessageToWX.Req)) {
            return true;
        }
        Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                .putExtra(TYPE, req.getType()).putExtra(CODE, UUID.randomUUID().toString());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        int type = intent.getIntExtra(TYPE, 0);
        BaseResp resp;
        if (type == 1) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra(CODE);
            resp = auth;
        } else if (type == 2) {
            resp = new SendMessageToWX.Resp();
        } else {
            return false;
        }
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        handler.onResp(resp);
        return true;
    }
}
