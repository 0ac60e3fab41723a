// Stand-in for the Bmob cloud SDK's entry cn.bmob.v3.Bmob: keeps the application context, under
// whose files folder the BmobFile stand-in stores uploads.
package cn.bmob.v3;

import android.content.Context;

public class Bmob {
    static Context context;

    public static void initialize(Context ctx, String applicationId, String channel) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
