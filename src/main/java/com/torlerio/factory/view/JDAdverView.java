/*
 * Reuses a single item view supplied by the adapter. setAdapter clears the frame, resets to the
 * first item and binds it. start queues the flip task on the main-thread Handler after one
 * interval. Each run advances the index, rebinds the same view, animates it in and schedules the
 * next run. stop clears the flag and the queued task, and also runs on detach.
 */
package com.torlerio.factory.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;

import com.torlerio.factory.adapter.JDViewAdapter;

/**
 * One-line vertical ticker (latest buyers of a product): shows one item of the adapter at a time and, once started,
 * moves to the next item every 3 seconds with a slide-up animation, wrapping round at the end.
 */
public class JDAdverView extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private JDViewAdapter adapter;
    private View itemView;
    private int position = 0;
    private boolean running = false;

    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            if (!running || adapter == null || adapter.getCount() == 0) {
                return;
            }
            // The index wraps round, so with 2 items it alternates 1, 0, 1.
            position = (position + 1) % adapter.getCount();
            adapter.setItem(itemView, adapter.getItem(position));
            AnimationSet set = new AnimationSet(true);
            // The y offset equals the view's own height, so the new item enters from just below
            // and fades in over 400 ms.
            set.addAnimation(new TranslateAnimation(0, 0, getHeight(), 0));
            set.addAnimation(new AlphaAnimation(0f, 1f));
            set.setDuration(400);
            itemView.startAnimation(set);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public JDAdverView(Context context) {
        this(context, null);
    }

    public JDAdverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JDAdverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(JDViewAdapter adapter) {
        // Replacing the adapter halts the ticker; start has to be called again.
        stop();
        this.adapter = adapter;
        removeAllViews();
        position = 0;
        // An empty or null adapter leaves the frame empty.
        if (adapter != null && adapter.getCount() > 0) {
            itemView = adapter.getView(this);
            addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            adapter.setItem(itemView, adapter.getItem(0));
        }
    }

    public void start() {
        stop();
        // Fewer than two items leaves the flag false and nothing scheduled.
        if (adapter != null && adapter.getCount() > 1) {
            running = true;
            handler.postDelayed(flipTask, INTERVAL);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(flipTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
