// Stand-in for RxTool's RxKit module (com.vondear.rxtool.RxDeviceTool), which Maven Central does not
// serve. Written from the app's callers.
package com.vondear.rxtool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class RxDeviceTool {

    private static DisplayMetrics displayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
            return dm;
        }
        return context.getResources().getDisplayMetrics();
    }

    /** Screen width in px. */
    public static int getScreenWidth(Context context) {
        return displayMetrics(context).widthPixels;
    }

    /** Screen height in px. */
    public static int getScreenHeight(Context context) {
        return displayMetrics(context).heightPixels;
    }

    /** The versionName of this app, or null when it cannot be read. */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi == null ? null : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The versionCode of this app, or -1 when it cannot be read. */
    public static int getAppVersionNo(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi == null ? -1 : pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
