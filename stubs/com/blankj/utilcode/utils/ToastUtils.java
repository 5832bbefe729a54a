// Stand-in for the old AndroidUtilCode (com.blankj.utilcode.utils.ToastUtils), which Maven Central
// does not serve under this package. Written from the app's callers: shows a real Toast.
package com.blankj.utilcode.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    private static Toast sToast;

    public static void showShortToast(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int resId) {
        show(Utils.getContext().getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongToast(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(int resId) {
        show(Utils.getContext().getResources().getText(resId), Toast.LENGTH_LONG);
    }

    public static void cancelToast() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    /** Shows the text, replacing a toast still on screen; from any thread. */
    private static void show(final CharSequence text, final int duration) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(text, duration);
                }
            });
            return;
        }
        cancelToast();
        sToast = Toast.makeText(Utils.getContext(), text, duration);
        sToast.show();
    }
}
