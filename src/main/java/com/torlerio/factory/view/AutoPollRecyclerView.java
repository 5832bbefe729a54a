/*
 * RecyclerView that scrolls itself by re-posting a Runnable on its own message queue every 16 ms.
 * Two flags drive the loop: running says the loop is active, and canRun says it should resume
 * after a touch. start and stop set both flags, while a touch clears only running until the finger
 * lifts.
 */
package com.torlerio.factory.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

/**
 * RecyclerView that scrolls itself slowly while started (a ticker of rows). Touching it pauses the
 * scrolling until the finger is lifted.
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * Delay between scroll steps, about one frame at 60 Hz.
     */
    private static final long TIME_AUTO_POLL = 16;
    private final AutoPollTask autoPollTask;
    private boolean running;
    private boolean canRun;

    public AutoPollRecyclerView(Context context) {
        this(context, null);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        autoPollTask = new AutoPollTask(this);
    }

    private static class AutoPollTask implements Runnable {
        /**
         * A weak reference keeps a pending task from holding the view in memory.
         */
        private final WeakReference<AutoPollRecyclerView> reference;

        AutoPollTask(AutoPollRecyclerView view) {
            this.reference = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = reference.get();
            if (view != null && view.running && view.canRun) {
                // Moves 2 px on each axis, about 125 px per second. RecyclerView ignores the axis
                // its layout manager cannot scroll.
                view.scrollBy(2, 2);
                view.postDelayed(view.autoPollTask, TIME_AUTO_POLL);
            }
        }
    }

    public void start() {
        // Restarting first removes any pending task so that two loops never run at once.
        if (running) {
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        canRun = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop();
                    // stop cleared canRun, so it is set again here so that ACTION_UP resumes
                    // scrolling.
                    canRun = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // canRun is only true if the view was started before the touch, so touching an
                // idle view does not start it.
                if (canRun) {
                    start();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // canRun is left as it is, so a later finger lift on the view restarts the loop.
        running = false;
        removeCallbacks(autoPollTask);
    }
}
