// Stand-in for the IM kit's entry com.alibaba.mobileim.YWAPI: keeps the application and one kit for
// the signed-in user (see YWIMKit).
package com.alibaba.mobileim;

import android.app.Application;

public class YWAPI {
    static Application application;
    static YWIMKit kit;

    public static void init(Application app, String appKey) {
        application = app;
    }

    public static YWIMKit getIMKitInstance(String userId, String appKey) {
        if (kit == null || !kit.userId.equals(userId)) {
            kit = new YWIMKit(userId, appKey);
        }
        return kit;
    }
}
