// Stand-in for RxTool's RxKit module (com.vondear.rxtool.RxImageTool), which Maven Central does not
// serve. Written from the app's callers (unit conversions).
package com.vondear.rxtool;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class RxImageTool {

    private static DisplayMetrics metrics() {
        return RxTool.isInitialized()
                ? RxTool.getContext().getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }

    /** dp to px, rounded. */
    public static int dip2px(float dpValue) {
        return dp2px(dpValue);
    }

    /** dp to px, rounded. */
    public static int dp2px(float dpValue) {
        final float scale = metrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** px to dp, rounded. */
    public static int px2dp(float pxValue) {
        final float scale = metrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        return px2dp(pxValue);
    }

    /** sp to px, rounded. */
    public static int sp2px(float spValue) {
        final float fontScale = metrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /** px to sp, rounded. */
    public static int px2sp(float pxValue) {
        final float fontScale = metrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
