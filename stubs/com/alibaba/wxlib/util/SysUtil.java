// Stand-in for the IM SDK's process helper com.alibaba.wxlib.util.SysUtil: this process is the
// app's main process and never the IM (TCMS) service process, which the stand-in kit does not run.
package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;

public class SysUtil {
    public static void setApplication(Application app) {
    }

    public static boolean isTCMSServiceProcess(Context context) {
        return false;
    }

    public static boolean isMainProcess() {
        return true;
    }
}
