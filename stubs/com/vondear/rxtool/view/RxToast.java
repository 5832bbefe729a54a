// Stand-in for RxTool's RxKit module (com.vondear.rxtool.view.RxToast), which Maven Central does not
// serve. Written from the app's callers: shows a real Toast with the application context.
package com.vondear.rxtool.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.vondear.rxtool.RxTool;

/** Short and long toasts; error/success/normal/info are toasts of the same kind. */
public class RxToast {

    private static Toast currentToast;

    public static void normal(String message) {
        show(RxTool.getContext(), message, Toast.LENGTH_SHORT);
    }

    public static void normal(String message, int duration) {
        show(RxTool.getContext(), message, duration);
    }

    /**
     * In RxTool, info, success, error and warning each draw a coloured toast with an icon; this
     * stub shows the same plain system Toast for all of them.
     */
    public static void info(String message) {
        show(RxTool.getContext(), message, Toast.LENGTH_SHORT);
    }

    public static void success(String message) {
        show(RxTool.getContext(), message, Toast.LENGTH_SHORT);
    }

    public static void error(String message) {
        show(RxTool.getContext(), message, Toast.LENGTH_SHORT);
    }

    public static void warning(String message) {
        show(RxTool.getContext(), message, Toast.LENGTH_SHORT);
    }

    public static void error(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void success(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(String message) {
        show(RxTool.getContext(), message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToastShort(String message) {
        show(RxTool.getContext(), message, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(String message) {
        show(RxTool.getContext(), message, Toast.LENGTH_LONG);
    }

    /** Shows the text, replacing a toast still on screen; from any thread. */
    private static void show(final Context context, final CharSequence message, final int duration) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(context, message, duration);
                }
            });
            return;
        }
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                message, duration);
        currentToast.show();
    }
}
