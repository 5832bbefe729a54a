package com.torlerio.factory.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

public class PopwindowUtil {

    private PopwindowUtil() {
    }

    /**
     * Shows the window as a drop-down under anchor, shifted down by yOffset. From API 24 a
     * full-height drop-down is laid over the whole screen, so there the window height is first cut
     * to the room left below the anchor.
     */
    public static void adapterApiV24ForShowAsDropDown(PopupWindow popupWindow, View anchor, int yOffset) {
        if (popupWindow == null || anchor == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            int height = screenHeight - visibleFrame.bottom - yOffset;
            if (height > 0) {
                popupWindow.setHeight(height);
            }
        }
        popupWindow.showAsDropDown(anchor, 0, yOffset);
    }
}
