// Stand-in for the NetEase Qiyu SDK logger (com.qiyukf.basesdk.log.Logger): writes to logcat.
package com.qiyukf.basesdk.log;

import android.util.Log;

public class Logger {

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
