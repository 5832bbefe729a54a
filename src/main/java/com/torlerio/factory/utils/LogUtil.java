/*
 * Wraps android.util.Log: debug lines print only while isDebug is true, errors always.
 * String.valueOf turns a null message into "null".
 */
package com.torlerio.factory.utils;

import android.util.Log;

public class LogUtil {

    /** Set to false to silence debug output. */
    public static boolean isDebug = true;

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
