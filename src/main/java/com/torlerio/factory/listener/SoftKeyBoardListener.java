/*
 * setListener creates an instance whose constructor registers a global layout listener on the
 * window's decor view. The instance is not returned; the view tree observer keeps it alive. On
 * each layout, the visible frame height is compared with the last recorded height, and a large
 * enough drop or rise is reported as the keyboard showing or hiding.
 */
package com.torlerio.factory.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Detects the soft keyboard opening and closing in an activity from changes of the window's
 * visible height (a change of more than 200 px counts), and reports the keyboard height.
 */
public class SoftKeyBoardListener {

    /**
     * A raw pixel count, not density-independent, so the same threshold covers less of the screen
     * on dense displays.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    /**
     * 0 means not measured yet. The first layout pass only records the baseline and reports
     * nothing.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // Example: baseline 1800, visible 1000 reports show(800) and sets the baseline to
                // 1000; back at 1800 it reports hide(800). Changes of 200 px or less keep the old
                // baseline.
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        // The listener is assigned after the observer is registered; the null checks in the layout
        // callback cover any pass that runs before this.
        softKeyBoardListener.listener = listener;
    }
}
