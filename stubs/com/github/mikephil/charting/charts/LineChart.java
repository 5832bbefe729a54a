// Stand-in for MPAndroidChart (com.github.mikephil.charting): a line chart. Each visible line data set is drawn as a path (straight,
// stepped, or smoothed), optionally filled below with a colour or drawable, with dots at its
// entries; a selected entry gets the data set's highlight lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws each visible, non-empty line data set onto the canvas as a path: straight, stepped,
 * horizontal-bezier or cubic-bezier. Each line can be filled down to zero or to the nearest axis
 * bound, with dots at its entries. A selected entry gets vertical and/or horizontal lines across
 * the content rect.
 */
public class LineChart extends BarLineChartBase<LineData> {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawDataSets(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawLineDataSet(canvas, set);
            }
        }
    }

    private void drawLineDataSet(Canvas canvas, ILineDataSet set) {
        int count = entriesToDraw(set);
        if (count <= 0) {
            return;
        }
        YAxis.AxisDependency dep = set.getAxisDependency();
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = xToPx(e.getX());
            ys[i] = yToPx(e.getY() * mPhaseY, dep);
        }
        Path path = buildPath(set, xs, ys);

        if (set.isDrawFilledEnabled() && count > 1) {
            YAxis axis = axisFor(dep);
            float base = Math.max(axis.mAxisMinimum, Math.min(axis.mAxisMaximum, 0f));
            float basePx = yToPx(base, dep);
            Path fill = new Path(path);
            fill.lineTo(xs[count - 1], basePx);
            fill.lineTo(xs[0], basePx);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                RectF c = mViewPortHandler.getContentRect();
                drawable.setBounds((int) c.left, (int) c.top, (int) c.right, (int) c.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setColor(set.getFillColor());
                mFillPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mFillPaint);
            }
        }

        if (set.getLineWidth() > 0f && count > 1) {
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(set.getLineWidth());
            mLinePaint.setPathEffect(set.getDashPathEffect());
            if (set.getColors().size() > 1 && set.getMode() == LineDataSet.Mode.LINEAR) {
                for (int i = 1; i < count; i++) {
                    mLinePaint.setColor(set.getColor(i - 1));
                    canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], mLinePaint);
                }
            } else {
                mLinePaint.setColor(set.getColor());
                canvas.drawPath(path, mLinePaint);
            }
            mLinePaint.setPathEffect(null);
        }

        if (set.isDrawCirclesEnabled()) {
            mCirclePaint.setStyle(Paint.Style.FILL);
            float radius = set.getCircleRadius();
            float hole = set.getCircleHoleRadius();
            for (int i = 0; i < count; i++) {
                mCirclePaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(xs[i], ys[i], radius, mCirclePaint);
                if (set.isDrawCircleHoleEnabled() && hole < radius && hole > 0f) {
                    mCirclePaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(xs[i], ys[i], hole, mCirclePaint);
                }
            }
        }
    }

    /** The line through the points, shaped by the data set's mode. */
    private Path buildPath(ILineDataSet set, float[] xs, float[] ys) {
        Path path = new Path();
        int n = xs.length;
        path.moveTo(xs[0], ys[0]);
        LineDataSet.Mode mode = set.getMode();
        for (int i = 1; i < n; i++) {
            switch (mode) {
                case STEPPED:
                    path.lineTo(xs[i], ys[i - 1]);
                    path.lineTo(xs[i], ys[i]);
                    break;
                case HORIZONTAL_BEZIER: {
                    float midX = (xs[i - 1] + xs[i]) / 2f;
                    path.cubicTo(midX, ys[i - 1], midX, ys[i], xs[i], ys[i]);
                    break;
                }
                case CUBIC_BEZIER: {
                    // tangents from the neighbouring points, scaled by the curve intensity
                    float k = set.getCubicIntensity();
                    int prev = Math.max(0, i - 2);
                    int next = Math.min(n - 1, i + 1);
                    float c1x = xs[i - 1] + (xs[i] - xs[prev]) * k;
                    float c1y = ys[i - 1] + (ys[i] - ys[prev]) * k;
                    float c2x = xs[i] - (xs[next] - xs[i - 1]) * k;
                    float c2y = ys[i] - (ys[next] - ys[i - 1]) * k;
                    path.cubicTo(c1x, c1y, c2x, c2y, xs[i], ys[i]);
                    break;
                }
                default:
                    path.lineTo(xs[i], ys[i]);
                    break;
            }
        }
        return path;
    }

    @Override
    protected void drawHighlight(Canvas canvas, IDataSet<? extends Entry> set, Entry e, float px, float py) {
        if (!(set instanceof ILineDataSet)) {
            return;
        }
        ILineDataSet line = (ILineDataSet) set;
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setColor(line.getHighLightColor());
        mHighlightPaint.setStrokeWidth(line.getHighlightLineWidth());
        mHighlightPaint.setPathEffect(line instanceof LineDataSet
                ? ((LineDataSet) line).getDashPathEffectHighlight() : null);
        RectF c = mViewPortHandler.getContentRect();
        Path path = new Path();
        if (line.isVerticalHighlightIndicatorEnabled()) {
            path.moveTo(px, c.top);
            path.lineTo(px, c.bottom);
        }
        if (line.isHorizontalHighlightIndicatorEnabled()) {
            path.moveTo(c.left, py);
            path.lineTo(c.right, py);
        }
        canvas.drawPath(path, mHighlightPaint);
        mHighlightPaint.setPathEffect(null);
    }
}
