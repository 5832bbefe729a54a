/*
 * Schedules a LoadSir state switch after a delay. All runnables go through one handler bound to
 * the main looper, so callers on any thread can schedule it and the switch always runs on the main
 * thread.
 */
package com.torlerio.factory.utils;

import android.os.Handler;
import android.os.Looper;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;

public class PostUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PostUtil() {
    }

    /** Shows the given LoadSir callback on the main thread after delayMillis. */
    public static void postCallbackDelayed(final LoadService loadService,
                                           final Class<? extends Callback> clazz, int delayMillis) {
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadService.showCallback(clazz);
            }
        }, delayMillis);
    }
}
