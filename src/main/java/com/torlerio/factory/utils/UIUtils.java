package com.torlerio.factory.utils;

import android.os.SystemClock;

public class UIUtils {

    private static final int FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;
    private static long lastDoubleClickTime;
    private static int lastClickViewId = -1;

    private UIUtils() {
    }

    /** True when this call comes within 500 ms of the previous call (a repeated click). */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /**
     * True when the same view id was clicked again within intervalMillis. A click on another view
     * or after the interval is not fast, and becomes the new reference click.
     */
    public static synchronized boolean isFastDoubleClick(int viewId, int intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (viewId == lastClickViewId && now - lastDoubleClickTime < intervalMillis) {
            return true;
        }
        lastClickViewId = viewId;
        lastDoubleClickTime = now;
        return false;
    }
}
