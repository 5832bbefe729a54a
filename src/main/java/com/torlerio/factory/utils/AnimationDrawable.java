package com.torlerio.factory.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame animation over an ImageView: shows the given drawable resources one after another, each
 * for a fixed time, once or in a loop. Frames are set one at a time, so large frame lists do not
 * have to be loaded together.
 */
public class AnimationDrawable {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView imageView;
    private final List<Integer> frames = new ArrayList<>();
    private int index;
    private boolean loop;
    private int frameDuration;
    private Runnable onFinished;
    private boolean running;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!running || imageView == null || frames.isEmpty()) {
                return;
            }
            imageView.setImageResource(frames.get(index));
            index++;
            if (index >= frames.size()) {
                if (loop) {
                    index = 0;
                } else {
                    running = false;
                    if (onFinished != null) {
                        handler.postDelayed(onFinished, frameDuration);
                    }
                    return;
                }
            }
            handler.postDelayed(this, frameDuration);
        }
    };

    public void setAnimation(ImageView imageView, List<Integer> frameResIds) {
        stop();
        this.imageView = imageView;
        frames.clear();
        if (frameResIds != null) {
            frames.addAll(frameResIds);
        }
        index = 0;
    }

    /**
     * Starts from the first frame. Each frame stays frameDurationMillis; onFinished (may be null)
     * runs after the last frame of a non-looping run.
     */
    public void start(boolean loop, int frameDurationMillis, Runnable onFinished) {
        handler.removeCallbacks(nextFrame);
        this.loop = loop;
        this.frameDuration = Math.max(1, frameDurationMillis);
        this.onFinished = onFinished;
        this.index = 0;
        this.running = true;
        handler.post(nextFrame);
    }

    /** Stops on the frame currently shown. */
    public void stop() {
        running = false;
        handler.removeCallbacks(nextFrame);
        if (onFinished != null) {
            handler.removeCallbacks(onFinished);
        }
    }
}
