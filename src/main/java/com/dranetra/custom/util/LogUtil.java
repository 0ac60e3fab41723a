/*
 * Forwards a tag and a message to the Android log at info level.
 */
package com.dranetra.custom.util;

import android.util.Log;

public class LogUtil {
    public static void log(String tag,String info)
    {
        Log.i(tag,info);
    }
}
