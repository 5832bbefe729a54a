// Stand-in for RxTool's RxKit module (com.vondear.rxtool.RxTool), which Maven Central does not serve.
// Written from the app's callers.
package com.vondear.rxtool;

import android.annotation.SuppressLint;
import android.content.Context;

/** Holds the application context that the other Rx tools use. Call init from Application.onCreate. */
public class RxTool {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void init(Context context) {
        RxTool.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("RxTool.init(context) has not been called");
    }

    static boolean isInitialized() {
        return context != null;
    }
}
