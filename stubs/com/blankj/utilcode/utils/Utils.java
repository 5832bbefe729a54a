// Stand-in for the old AndroidUtilCode (com.blankj.utilcode.utils.Utils), which Maven Central does
// not serve under this package. Written from the app's callers.
package com.blankj.utilcode.utils;

import android.annotation.SuppressLint;
import android.content.Context;

/** Holds the application context that the other utils use. Call init from Application.onCreate. */
public class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("Utils.init(context) has not been called");
    }
}
