package com.mivefen.dranetra.wxapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dranetra.custom.http.ServerCalls;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /** Sends the request to the WeChat stand-in and runs its answer; WXEntryActivity's own threads call back. */
    private static WXEntryActivity answer(BaseReq req) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        WXAPIFactory.createWXAPI(app, "", false).sendReq(req);
        Intent intent = shadowOf(app).getNextStartedActivity();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        for (long end = System.currentTimeMillis() + 20000; !entry.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            ServerCalls.settle();
        }
        return entry;
    }

    @Test
    public void shareAnswerClosesTheScreen() throws Exception {
        assertTrue(answer(new SendMessageToWX.Req()).isFinishing());
    }

    @Test
    public void aSignInWhoseTokenCannotBeFetchedClosesTheScreen() throws Exception {
        assertTrue(answer(new SendAuth.Req()).isFinishing());
    }
}
