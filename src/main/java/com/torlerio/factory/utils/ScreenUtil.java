package com.torlerio.factory.utils;

import android.content.Context;

public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * Converts dp to pixels with the display density of the given context, rounded to the nearest
     * pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
