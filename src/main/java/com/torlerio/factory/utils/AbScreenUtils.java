package com.torlerio.factory.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class AbScreenUtils {

    private AbScreenUtils() {
    }

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * Screen width in pixels, or in dp when isDp is true.
     */
    public static int getScreenWidth(Context context, boolean isDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return isDp ? px2dp(context, dm.widthPixels) : dm.widthPixels;
    }

    /**
     * Screen height in pixels, or in dp when isDp is true.
     */
    public static int getScreenHeight(Context context, boolean isDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return isDp ? px2dp(context, dm.heightPixels) : dm.heightPixels;
    }
}
