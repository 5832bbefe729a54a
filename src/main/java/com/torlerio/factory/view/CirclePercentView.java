/*
 * Each onDraw fits a square oval into the view, then paints the full background ring with the
 * coloured sweep on top. setPercent clamps and stores the value and asks for a redraw. Both paints
 * share one stroke width, fixed at construction, and setArcColor changes only the arc's colour.
 */
package com.torlerio.factory.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring chart: a grey full circle with a coloured arc for the given percentage (0-100), starting at
 * the top and going clockwise.
 */
public class CirclePercentView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percent = 0f;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Six density-independent pixels, so 12 px at density 2, used by both rings.
        float stroke = 6 * context.getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(stroke);
        bgPaint.setColor(Color.parseColor("#EEEEEE"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#3F7BFF"));
    }

    public void setPercent(float percent) {
        // Out-of-range values are clamped, so 150 draws a full ring and -5 an empty one.
        if (percent < 0) percent = 0;
        if (percent > 100) percent = 100;
        this.percent = percent;
        invalidate();
    }

    public float getPercent() {
        return percent;
    }

    public void setArcColor(int color) {
        arcPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting by half its width keeps it inside
        // the view; e.g. a 100x80 view with a 12 px stroke gives size 80 and oval (16, 6, 84, 74).
        float half = bgPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, 0, 360, false, bgPaint);
        // The sweep is 360*percent/100 degrees, so 25 gives 90 degrees, ending at the right-hand
        // side.
        canvas.drawArc(oval, -90, 360 * percent / 100f, false, arcPaint);
    }
}
