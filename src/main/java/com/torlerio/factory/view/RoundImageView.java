/*
 * Clips the normal ImageView rendering to a centred circle, rebuilding the path from the current
 * size on each onDraw.
 */
package com.torlerio.factory.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn clipped to a circle (the shorter side is the diameter), used for avatars.
 */
public class RoundImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Before layout gives the view a size there is nothing to clip to, so it draws plainly.
        if (w > 0 && h > 0) {
            float radius = Math.min(w, h) / 2f;
            clipPath.reset();
            // A square around the centre with the shorter side as diameter; e.g. 200x100 gives
            // radius 50 and rect (50, 0, 150, 100).
            rect.set(w / 2f - radius, h / 2f - radius, w / 2f + radius, h / 2f + radius);
            clipPath.addOval(rect, Path.Direction.CW);
            // save/restore keeps the clip from applying to anything drawn on this canvas after the
            // image.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
