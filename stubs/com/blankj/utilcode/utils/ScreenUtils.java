// Stand-in for the old AndroidUtilCode (com.blankj.utilcode.utils.ScreenUtils), which Maven Central
// does not serve under this package. Written from the app's callers.
package com.blankj.utilcode.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    private static DisplayMetrics displayMetrics() {
        Context context = Utils.getContext();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
            return dm;
        }
        return context.getResources().getDisplayMetrics();
    }

    /** Screen width in px. */
    public static int getScreenWidth() {
        return displayMetrics().widthPixels;
    }

    /** Screen height in px. */
    public static int getScreenHeight() {
        return displayMetrics().heightPixels;
    }
}
