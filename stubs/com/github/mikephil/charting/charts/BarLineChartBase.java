// Stand-in for MPAndroidChart (com.github.mikephil.charting): the base of charts with an x axis and two y axes. It works out the axis
// ranges and labels from the data, lays out the chart area, and draws grid, limit lines, axes,
// labels, the data (drawDataSets of the subclass), values, the selection with its marker, the
// legend and the description. Taps and drags select the nearest value; when zoomed in (zoom or
// setVisibleXRangeMaximum) a horizontal drag scrolls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> {

    protected int mMaxVisibleCount = 100;
    protected boolean mAutoScaleMinMaxEnabled = false;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    private boolean mDragXEnabled = true;
    private boolean mDragYEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    protected final Paint mGridBackgroundPaint = new Paint();
    protected final Paint mBorderPaint = new Paint();
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected boolean mClipValuesToContent = false;
    protected float mMinOffset = 15.f;
    protected boolean mKeepPositionOnRotation = false;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected XAxis mXAxis;

    /** Viewport: zoom factor on x (1 = all data) and the lowest visible x. */
    private float mScaleX = 1f;
    private float mVisibleXRangeMaximum = Float.NaN;
    private float mViewXMin = Float.NaN;
    private float mDataXMin;
    private float mDataXMax;
    private boolean mCustomViewPortEnabled = false;
    private final RectF mCustomOffsets = new RectF();

    protected final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mMoved;
    private boolean mDragging;

    public BarLineChartBase(Context context) {
        super(context);
        initAxes();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAxes();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAxes();
    }

    private void initAxes() {
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mXAxis = new XAxis();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mHighlightPaint.setStyle(Paint.Style.STROKE);
    }

    // ---------------------------------------------------------------- settings

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public int getMaxVisibleCount() {
        return mMaxVisibleCount;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDragEnabled(boolean enabled) {
        mDragXEnabled = enabled;
        mDragYEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragXEnabled || mDragYEnabled;
    }

    public void setDragXEnabled(boolean enabled) {
        mDragXEnabled = enabled;
    }

    public void setDragYEnabled(boolean enabled) {
        mDragYEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width));
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void setClipValuesToContent(boolean enabled) {
        mClipValuesToContent = enabled;
    }

    /** Smallest offset around the chart area, in dp. */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    public float getMinOffset() {
        return mMinOffset;
    }

    public void setKeepPositionOnRotation(boolean keepPositionOnRotation) {
        mKeepPositionOnRotation = keepPositionOnRotation;
    }

    /** With true the y range follows the visible entries only. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return mAutoScaleMinMaxEnabled;
    }

    /** Fixed offsets in px around the chart area instead of computed ones. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortEnabled = true;
        mCustomOffsets.set(left, top, right, bottom);
        invalidate();
    }

    public void resetViewPortOffsets() {
        mCustomViewPortEnabled = false;
        invalidate();
    }

    /** At most this much of the x range is visible at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Scrolls so that xValue is the lowest visible x. */
    public void moveViewToX(float xValue) {
        mViewXMin = xValue;
        invalidate();
    }

    /**
     * Only the x scale changes, and the lowest visible x stays where it was. scaleY and the point
     * x, y are ignored, while MPAndroidChart scales both axes about the given point. For example,
     * zoomIn at scale 1 gives 1.4, and zoomOut at 1.2 gives 0.84, which is raised to 1.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        if (scaleX > 0) {
            mScaleX = Math.max(1f, mScaleX * scaleX);
        }
        invalidate();
    }

    public void zoomIn() {
        zoom(1.4f, 1.4f, 0, 0);
    }

    public void zoomOut() {
        zoom(0.7f, 0.7f, 0, 0);
    }

    public void fitScreen() {
        mScaleX = 1f;
        mVisibleXRangeMaximum = Float.NaN;
        mViewXMin = Float.NaN;
        invalidate();
    }

    public float getLowestVisibleX() {
        prepare();
        return visibleXMin();
    }

    public float getHighestVisibleX() {
        prepare();
        return visibleXMin() + visibleXRange();
    }

    // ---------------------------------------------------------------- ranges and mapping

    /** Extra x range the subclass needs on each side of the data (bar half widths). */
    protected float getXPadding() {
        return 0f;
    }

    /** Whether the y range must include zero (bars). */
    protected boolean includeZeroInYRange() {
        return false;
    }

    private float fullXRange() {
        return Math.max(mXAxis.mAxisRange, 1e-6f);
    }

    protected float visibleXRange() {
        float range = fullXRange();
        float scale = mScaleX;
        if (!Float.isNaN(mVisibleXRangeMaximum) && mVisibleXRangeMaximum > 0 && mVisibleXRangeMaximum < range) {
            scale = Math.max(scale, range / mVisibleXRangeMaximum);
        }
        return range / scale;
    }

    protected float visibleXMin() {
        float min = mXAxis.mAxisMinimum;
        float maxStart = mXAxis.mAxisMaximum - visibleXRange();
        float start = Float.isNaN(mViewXMin) ? min : mViewXMin;
        return Math.max(min, Math.min(start, maxStart));
    }

    protected float xToPx(float x) {
        return mViewPortHandler.contentLeft() + (x - visibleXMin()) / visibleXRange() * mViewPortHandler.contentWidth();
    }

    protected float pxToX(float px) {
        return visibleXMin() + (px - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth() * visibleXRange();
    }

    protected float yToPx(float y, YAxis.AxisDependency dependency) {
        YAxis axis = axisFor(dependency);
        float range = Math.max(axis.mAxisRange, 1e-6f);
        float share = (y - axis.mAxisMinimum) / range;
        if (axis.isInverted()) {
            share = 1f - share;
        }
        return mViewPortHandler.contentBottom() - share * mViewPortHandler.contentHeight();
    }

    /** The axis a data set is drawn against; an axis without data sets borrows the other's range. */
    protected YAxis axisFor(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    /** Works out the axis ranges and labels and the chart area for the current size and data. */
    protected void prepare() {
        float width = getWidth();
        float height = getHeight();
        mViewPortHandler.setChartDimens(width, height);
        if (mData == null) {
            return;
        }
        mDataXMin = mData.getXMin();
        mDataXMax = mData.getXMax();
        if (mDataXMin > mDataXMax) {
            mDataXMin = 0;
            mDataXMax = 0;
        }
        float pad = getXPadding();
        mXAxis.calculate(mDataXMin - pad, mDataXMax + pad);

        float visMin = Float.NaN;
        float visMax = Float.NaN;
        if (mAutoScaleMinMaxEnabled) {
            visMin = visibleXMin();
            visMax = visMin + visibleXRange();
        }
        float[] left = yRange(YAxis.AxisDependency.LEFT, visMin, visMax);
        float[] right = yRange(YAxis.AxisDependency.RIGHT, visMin, visMax);
        if (left == null) {
            left = right;
        }
        if (right == null) {
            right = left;
        }
        if (left == null) {
            left = new float[]{0f, 0f};
            right = left;
        }
        mAxisLeft.calculate(left[0], left[1]);
        mAxisRight.calculate(right[0], right[1]);

        // chart area
        float offLeft = 0;
        float offRight = 0;
        float offTop = 0;
        float offBottom = 0;
        mAxisLeft.computeLabels(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRight.computeLabels(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        if (needsOffset(mAxisLeft)) {
            offLeft += maxLabelWidth(mAxisLeft) + mAxisLeft.getXOffset() * 2f;
        }
        if (needsOffset(mAxisRight)) {
            offRight += maxLabelWidth(mAxisRight) + mAxisRight.getXOffset() * 2f;
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mLabelPaint.setTextSize(mXAxis.getTextSize());
            float labelHeight = textHeight(mLabelPaint) + mXAxis.getYOffset();
            if (mXAxis.getLabelRotationAngle() != 0f) {
                labelHeight += Math.abs((float) Math.sin(Math.toRadians(mXAxis.getLabelRotationAngle())))
                        * mLabelPaint.measureText("00000");
            }
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                offBottom += labelHeight;
            }
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                offTop += labelHeight;
            }
        }
        // Only a horizontal legend drawn outside the chart area reserves room, and only when
        // aligned to the top or bottom. MPAndroidChart also moves the chart area aside for a
        // vertical legend placed at the left or right.
        if (mLegend != null && mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()
                && mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL) {
            mLegendPaint.setTextSize(mLegend.getTextSize());
            float legendHeight = Math.max(textHeight(mLegendPaint), Utils.convertDpToPixel(mLegend.getFormSize()))
                    + mLegend.getYOffset() * 2f;
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                offTop += legendHeight;
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                offBottom += legendHeight;
            }
        }
        float minOffset = Utils.convertDpToPixel(mMinOffset);
        offLeft = Math.max(minOffset, offLeft + mExtraLeftOffset);
        offTop = Math.max(minOffset, offTop + mExtraTopOffset);
        offRight = Math.max(minOffset, offRight + mExtraRightOffset);
        offBottom = Math.max(minOffset, offBottom + mExtraBottomOffset);
        if (mCustomViewPortEnabled) {
            offLeft = mCustomOffsets.left;
            offTop = mCustomOffsets.top;
            offRight = mCustomOffsets.right;
            offBottom = mCustomOffsets.bottom;
        }
        mViewPortHandler.restrainViewPort(offLeft, offTop, offRight, offBottom);

        // x labels: as many as fit the visible range
        float visibleMin = visibleXMin();
        mXAxis.computeLabels(visibleMin, visibleMin + visibleXRange());
    }

    private float[] yRange(YAxis.AxisDependency dependency, float visMin, float visMax) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        boolean any = false;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getAxisDependency() != dependency || set.getEntryCount() == 0) {
                continue;
            }
            any = true;
            if (Float.isNaN(visMin)) {
                min = Math.min(min, set.getYMin());
                max = Math.max(max, set.getYMax());
            } else {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (e.getX() >= visMin && e.getX() <= visMax) {
                        min = Math.min(min, e.getY());
                        max = Math.max(max, e.getY());
                    }
                }
            }
        }
        if (!any || min > max) {
            return null;
        }
        if (includeZeroInYRange()) {
            min = Math.min(min, 0f);
            max = Math.max(max, 0f);
        }
        return new float[]{min, max};
    }

    private boolean needsOffset(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private float maxLabelWidth(AxisBase axis) {
        mLabelPaint.setTextSize(axis.getTextSize());
        float max = 0;
        for (int i = 0; i < axis.mEntryCount; i++) {
            max = Math.max(max, mLabelPaint.measureText(axis.getFormattedLabel(i)));
        }
        return max;
    }

    protected static float textHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mNoDataTextPaint);
            }
            return;
        }
        prepare();
        RectF content = mViewPortHandler.getContentRect();
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            canvas.drawRect(content, mGridBackgroundPaint);
        }
        if (mDrawBorders) {
            canvas.drawRect(content, mBorderPaint);
        }
        drawGridLines(canvas);
        drawLimitLines(canvas, true);

        int save = canvas.save();
        canvas.clipRect(content);
        drawDataSets(canvas);
        canvas.restoreToCount(save);

        drawLimitLines(canvas, false);
        drawAxisLines(canvas);
        drawXLabels(canvas);
        drawYLabels(canvas, mAxisLeft);
        drawYLabels(canvas, mAxisRight);

        if (mClipValuesToContent) {
            save = canvas.save();
            canvas.clipRect(content);
            drawAllValues(canvas);
            canvas.restoreToCount(save);
        } else {
            drawAllValues(canvas);
        }
        drawHighlightsAndMarkers(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    /** Draws every visible data set inside the chart area. */
    protected abstract void drawDataSets(Canvas canvas);

    /** Draws the selection of one highlighted entry (indicator lines or bar overlay). */
    protected abstract void drawHighlight(Canvas canvas, IDataSet<? extends Entry> set, Entry e, float px, float py);

    /** Where the value text of an entry is drawn (its baseline centre). */
    protected float[] valuePosition(IDataSet<? extends Entry> set, Entry e, float textHeight) {
        float px = xToPx(e.getX());
        float py = yToPx(e.getY() * mPhaseY, set.getAxisDependency());
        return new float[]{px, py - Utils.convertDpToPixel(5f)};
    }

    private void drawGridLines(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mAxisPaint.setStyle(Paint.Style.STROKE);
            mAxisPaint.setColor(mXAxis.getGridColor());
            mAxisPaint.setStrokeWidth(mXAxis.getGridLineWidth());
            mAxisPaint.setPathEffect(mXAxis.getGridDashPathEffect());
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                float px = xToPx(mXAxis.mEntries[i]);
                if (px >= c.left - 0.5f && px <= c.right + 0.5f) {
                    drawLine(canvas, px, c.top, px, c.bottom, mAxisPaint);
                }
            }
        }
        // Only one set of y grid lines is drawn: the left axis's when that axis is enabled,
        // otherwise the right's. In MPAndroidChart each enabled y axis draws its own grid lines.
        YAxis yAxis = mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight;
        if (yAxis.isEnabled() && yAxis.isDrawGridLinesEnabled()) {
            mAxisPaint.setStyle(Paint.Style.STROKE);
            mAxisPaint.setColor(yAxis.getGridColor());
            mAxisPaint.setStrokeWidth(yAxis.getGridLineWidth());
            mAxisPaint.setPathEffect(yAxis.getGridDashPathEffect());
            for (int i = 0; i < yAxis.mEntryCount; i++) {
                float py = yToPx(yAxis.mEntries[i], yAxis.getAxisDependency());
                drawLine(canvas, c.left, py, c.right, py, mAxisPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawZeroLineEnabled()
                    && axis.mAxisMinimum <= 0 && axis.mAxisMaximum >= 0) {
                mAxisPaint.setPathEffect(null);
                mAxisPaint.setColor(axis.getZeroLineColor());
                mAxisPaint.setStrokeWidth(axis.getZeroLineWidth());
                float py = yToPx(0f, axis.getAxisDependency());
                drawLine(canvas, c.left, py, c.right, py, mAxisPaint);
            }
        }
        mAxisPaint.setPathEffect(null);
    }

    private void drawLine(Canvas canvas, float x1, float y1, float x2, float y2, Paint paint) {
        if (paint.getPathEffect() != null) {
            Path path = new Path();
            path.moveTo(x1, y1);
            path.lineTo(x2, y2);
            canvas.drawPath(path, paint);
        } else {
            canvas.drawLine(x1, y1, x2, y2, paint);
        }
    }

    private void drawLimitLines(Canvas canvas, boolean behindData) {
        RectF c = mViewPortHandler.getContentRect();
        mAxisPaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isEnabled() && mXAxis.isDrawLimitLinesBehindDataEnabled() == behindData) {
            for (LimitLine l : mXAxis.getLimitLines()) {
                if (!l.isEnabled()) {
                    continue;
                }
                float px = xToPx(l.getLimit());
                applyLimitPaint(l);
                drawLine(canvas, px, c.top, px, c.bottom, mAxisPaint);
                // An x-axis limit label always sits 3 dp right of its line at the top of the chart
                // area. The limit line's label position and offsets are not used here, though
                // MPAndroidChart places it by them as the y-axis branch below does.
                drawLimitLabel(canvas, l, px + Utils.convertDpToPixel(3f), c.top + textHeight(mLabelPaint));
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || axis.isDrawLimitLinesBehindDataEnabled() != behindData) {
                continue;
            }
            for (LimitLine l : axis.getLimitLines()) {
                if (!l.isEnabled()) {
                    continue;
                }
                float py = yToPx(l.getLimit(), axis.getAxisDependency());
                applyLimitPaint(l);
                drawLine(canvas, c.left, py, c.right, py, mAxisPaint);
                boolean right = l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
                boolean top = l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP
                        || l.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
                mLabelPaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float tx = right ? c.right - l.getXOffset() : c.left + l.getXOffset();
                float ty = top ? py - l.getYOffset() : py + l.getYOffset() + textHeight(mLabelPaint);
                drawLimitLabel(canvas, l, tx, ty);
            }
        }
        mAxisPaint.setPathEffect(null);
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void applyLimitPaint(LimitLine l) {
        mAxisPaint.setColor(l.getLineColor());
        mAxisPaint.setStrokeWidth(l.getLineWidth());
        mAxisPaint.setPathEffect(l.getDashPathEffect());
        mLabelPaint.setTextSize(l.getTextSize());
        mLabelPaint.setColor(l.getTextColor());
        mLabelPaint.setTypeface(l.getTypeface());
        mLabelPaint.setStyle(l.getTextStyle());
    }

    private void drawLimitLabel(Canvas canvas, LimitLine l, float x, float y) {
        if (l.getLabel() != null && l.getLabel().length() > 0) {
            canvas.drawText(l.getLabel(), x, y, mLabelPaint);
        }
        mLabelPaint.setStyle(Paint.Style.FILL);
    }

    private void drawAxisLines(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        mAxisPaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            mAxisPaint.setPathEffect(mXAxis.getAxisLineDashPathEffect());
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE
                    || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                drawLine(canvas, c.left, c.top, c.right, c.top, mAxisPaint);
            }
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTTOM_INSIDE
                    || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                drawLine(canvas, c.left, c.bottom, c.right, c.bottom, mAxisPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawAxisLineEnabled()) {
                mAxisPaint.setColor(axis.getAxisLineColor());
                mAxisPaint.setStrokeWidth(axis.getAxisLineWidth());
                mAxisPaint.setPathEffect(axis.getAxisLineDashPathEffect());
                float px = axis.getAxisDependency() == YAxis.AxisDependency.LEFT ? c.left : c.right;
                drawLine(canvas, px, c.top, px, c.bottom, mAxisPaint);
            }
        }
        mAxisPaint.setPathEffect(null);
    }

    private void drawXLabels(Canvas canvas) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        mLabelPaint.setTextSize(mXAxis.getTextSize());
        mLabelPaint.setColor(mXAxis.getTextColor());
        mLabelPaint.setTypeface(mXAxis.getTypeface());
        mLabelPaint.setStyle(Paint.Style.FILL);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        float th = textHeight(mLabelPaint);
        Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        float yOff = mXAxis.getYOffset();
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float value = mXAxis.mEntries[i];
            float px = xToPx(value);
            if (px < c.left - 1f || px > c.right + 1f) {
                continue;
            }
            String label = mXAxis.getFormattedLabel(i);
            if (label == null) {
                continue;
            }
            float w = mLabelPaint.measureText(label);
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                if (i == mXAxis.mEntryCount - 1 && px + w / 2f > getWidth()) {
                    px = getWidth() - w / 2f;
                } else if (i == 0 && px - w / 2f < 0) {
                    px = w / 2f;
                }
            }
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                drawXLabel(canvas, label, px, c.bottom + yOff - fm.ascent);
            }
            if (pos == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                drawXLabel(canvas, label, px, c.bottom - yOff - fm.descent);
            }
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                drawXLabel(canvas, label, px, c.top - yOff - fm.descent);
            }
            if (pos == XAxis.XAxisPosition.TOP_INSIDE) {
                drawXLabel(canvas, label, px, c.top + yOff + th - fm.descent);
            }
        }
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawXLabel(Canvas canvas, String label, float x, float y) {
        float angle = mXAxis.getLabelRotationAngle();
        if (angle != 0f) {
            int save = canvas.save();
            canvas.rotate(angle, x, y);
            canvas.drawText(label, x, y, mLabelPaint);
            canvas.restoreToCount(save);
        } else {
            canvas.drawText(label, x, y, mLabelPaint);
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        mLabelPaint.setTextSize(axis.getTextSize());
        mLabelPaint.setColor(axis.getTextColor());
        mLabelPaint.setTypeface(axis.getTypeface());
        mLabelPaint.setStyle(Paint.Style.FILL);
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float x;
        if (left) {
            mLabelPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = outside ? c.left - axis.getXOffset() : c.left + axis.getXOffset();
        } else {
            mLabelPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = outside ? c.right + axis.getXOffset() : c.right - axis.getXOffset();
        }
        Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
        float centre = -(fm.ascent + fm.descent) / 2f;
        int count = axis.mEntryCount;
        for (int i = 0; i < count; i++) {
            if (!axis.isDrawTopYLabelEntryEnabled() && i == count - 1) {
                break;
            }
            float py = yToPx(axis.mEntries[i], axis.getAxisDependency());
            canvas.drawText(axis.getFormattedLabel(i), x, py + centre + axis.getYOffset(), mLabelPaint);
        }
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawAllValues(Canvas canvas) {
        if (mData.getEntryCount() >= mMaxVisibleCount * Math.max(1f, mScaleX)) {
            return;
        }
        int setIndex = 0;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            int index = setIndex++;
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            mValuePaint.setTextSize(set.getValueTextSize());
            mValuePaint.setTypeface(set.getValueTypeface());
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            IValueFormatter formatter = set.getValueFormatter();
            float th = textHeight(mValuePaint);
            int drawn = entriesToDraw(set);
            for (int j = 0; j < drawn; j++) {
                Entry e = set.getEntryForIndex(j);
                float[] p = valuePosition(set, e, th);
                if (p[0] < mViewPortHandler.contentLeft() - 1f || p[0] > mViewPortHandler.contentRight() + 1f) {
                    continue;
                }
                mValuePaint.setColor(set.getValueTextColor(j));
                String text = formatter.getFormattedValue(e.getY(), e, index, mViewPortHandler);
                if (text != null) {
                    canvas.drawText(text, p[0], p[1], mValuePaint);
                }
            }
        }
    }

    /** How many entries of a set the x animation lets through. */
    protected int entriesToDraw(IDataSet<? extends Entry> set) {
        return (int) Math.ceil(set.getEntryCount() * Math.max(0f, Math.min(1f, mPhaseX)));
    }

    private void drawHighlightsAndMarkers(Canvas canvas) {
        if (!valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h == null) {
                continue;
            }
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled() || !set.isVisible()) {
                continue;
            }
            Entry e = getEntryForHighlight(h);
            if (e == null) {
                continue;
            }
            float px = xToPx(e.getX());
            float py = yToPx(e.getY() * mPhaseY, set.getAxisDependency());
            h.setDraw(px, py);
            int save = canvas.save();
            canvas.clipRect(mViewPortHandler.getContentRect());
            drawHighlight(canvas, set, e, px, py);
            canvas.restoreToCount(save);
            if (mMarker != null && mDrawMarkers && px >= mViewPortHandler.contentLeft() - 1f
                    && px <= mViewPortHandler.contentRight() + 1f) {
                mMarker.refreshContent(e, h);
                mMarker.draw(canvas, px, py);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (mLegend == null || !mLegend.isEnabled() || mLegend.getForm() == Legend.LegendForm.NONE) {
            return;
        }
        mLegendPaint.setTextSize(mLegend.getTextSize());
        mLegendPaint.setColor(mLegend.getTextColor());
        mLegendPaint.setTypeface(mLegend.getTypeface());
        mLegendPaint.setTextAlign(Paint.Align.LEFT);
        float formSize = Utils.convertDpToPixel(mLegend.getFormSize());
        float formToText = Utils.convertDpToPixel(mLegend.getFormToTextSpace());
        float xSpace = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        float ySpace = Utils.convertDpToPixel(mLegend.getYEntrySpace());
        float th = textHeight(mLegendPaint);
        float rowHeight = Math.max(th, formSize);

        int count = 0;
        float totalWidth = 0;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getForm() == Legend.LegendForm.NONE) {
                continue;
            }
            float w = formSize + formToText + mLegendPaint.measureText(set.getLabel());
            totalWidth += (count > 0 ? xSpace : 0) + w;
            count++;
        }
        if (count == 0) {
            return;
        }
        boolean horizontal = mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        float blockWidth = horizontal ? totalWidth : 0;
        if (!horizontal) {
            for (IDataSet<? extends Entry> set : mData.getDataSets()) {
                if (set.getLabel() != null) {
                    blockWidth = Math.max(blockWidth, formSize + formToText + mLegendPaint.measureText(set.getLabel()));
                }
            }
        }
        float blockHeight = horizontal ? rowHeight : count * rowHeight + (count - 1) * ySpace;
        RectF c = mViewPortHandler.getContentRect();
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - blockWidth) / 2f;
                break;
            case RIGHT:
                x = (mLegend.isDrawInsideEnabled() ? c.right : getWidth()) - blockWidth - mLegend.getXOffset();
                break;
            default:
                x = (mLegend.isDrawInsideEnabled() ? c.left : 0) + mLegend.getXOffset();
                break;
        }
        float y;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                y = (mLegend.isDrawInsideEnabled() ? c.top : 0) + mLegend.getYOffset();
                break;
            case CENTER:
                y = (getHeight() - blockHeight) / 2f;
                break;
            default:
                y = (mLegend.isDrawInsideEnabled() ? c.bottom : getHeight()) - blockHeight - mLegend.getYOffset();
                break;
        }
        Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint.FontMetrics fm = mLegendPaint.getFontMetrics();
        float cx = x;
        float cy = y;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getForm() == Legend.LegendForm.NONE) {
                continue;
            }
            Legend.LegendForm form = set.getForm() == Legend.LegendForm.DEFAULT ? mLegend.getForm() : set.getForm();
            float size = Float.isNaN(set.getFormSize()) ? formSize : Utils.convertDpToPixel(set.getFormSize());
            float mid = cy + rowHeight / 2f;
            // Each labelled data set gets a single legend form in its first colour. MPAndroidChart
            // gives a data set with several colours one form per colour, with the label shown on
            // the last one.
            formPaint.setColor(set.getColor());
            switch (form) {
                case CIRCLE:
                    formPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(cx + size / 2f, mid, size / 2f, formPaint);
                    break;
                case LINE:
                    formPaint.setStyle(Paint.Style.STROKE);
                    float lw = Float.isNaN(set.getFormLineWidth()) ? mLegend.getFormLineWidth() : set.getFormLineWidth();
                    formPaint.setStrokeWidth(Utils.convertDpToPixel(lw));
                    canvas.drawLine(cx, mid, cx + size, mid, formPaint);
                    break;
                case EMPTY:
                    break;
                default:
                    formPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(cx, mid - size / 2f, cx + size, mid + size / 2f, formPaint);
                    break;
            }
            float tx = cx + size + formToText;
            canvas.drawText(set.getLabel(), tx, mid - (fm.ascent + fm.descent) / 2f, mLegendPaint);
            if (horizontal) {
                cx = tx + mLegendPaint.measureText(set.getLabel()) + xSpace;
            } else {
                cy += rowHeight + ySpace;
            }
        }
    }

    private void drawDescription(Canvas canvas) {
        if (mDescription == null || !mDescription.isEnabled() || mDescription.getText() == null
                || mDescription.getText().length() == 0) {
            return;
        }
        mDescPaint.setTextSize(mDescription.getTextSize());
        mDescPaint.setColor(mDescription.getTextColor());
        mDescPaint.setTypeface(mDescription.getTypeface());
        mDescPaint.setTextAlign(mDescription.getTextAlign());
        MPPointF pos = mDescription.getPosition();
        float x;
        float y;
        if (pos == null) {
            x = mViewPortHandler.contentRight() - mDescription.getXOffset();
            y = mViewPortHandler.contentBottom() - mDescription.getYOffset();
        } else {
            x = pos.x;
            y = pos.y;
        }
        canvas.drawText(mDescription.getText(), x, y, mDescPaint);
    }

    // ---------------------------------------------------------------- touch

    /** The visible entry nearest a touch point, as a highlight, or null when none is near. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        prepare();
        float xValue = pxToX(x);
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isHighlightEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            Entry e = set.getEntryForXValue(xValue, Float.NaN);
            if (e == null) {
                continue;
            }
            float px = xToPx(e.getX());
            float py = yToPx(e.getY(), set.getAxisDependency());
            float dist = (float) Math.hypot(px - x, py - y);
            float dx = Math.abs(px - x);
            if (best == null || dx < Math.abs(best.getXPx() - x) - 0.5f
                    || (Math.abs(dx - Math.abs(best.getXPx() - x)) <= 0.5f && dist < bestDist)) {
                best = new Highlight(e.getX(), e.getY(), px, py, i);
                bestDist = dist;
            }
        }
        // The limit is compared with the horizontal pixel distance only, for every chart type.
        // MPAndroidChart does this only for bar charts and uses the straight-line distance to the
        // touch point for the other charts.
        if (best != null && Math.abs(best.getXPx() - x) > mMaxHighlightDistance) {
            return null;
        }
        return best;
    }

    /**
     * Only single-finger taps and drags are handled. Pinch and double-tap zoom never happen, and
     * the scale, pinch, double-tap and y-drag settings are kept but not read. Dragging scrolls
     * only along x, with no fling. MPAndroidChart zooms on pinch and double tap by default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mLastX = mDownX;
                mMoved = false;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mMoved && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > slop) {
                    mMoved = true;
                    boolean scrolled = visibleXRange() < fullXRange() - 1e-6f;
                    mDragging = mDragXEnabled && scrolled
                            && Math.abs(event.getX() - mDownX) > Math.abs(event.getY() - mDownY);
                    if ((mDragging || mHighlightPerDragEnabled) && parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mMoved) {
                    if (mDragging) {
                        float dx = event.getX() - mLastX;
                        float start = visibleXMin() - dx / mViewPortHandler.contentWidth() * visibleXRange();
                        mViewXMin = start;
                        invalidate();
                    } else if (mHighlightPerDragEnabled) {
                        Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                        if (h != null && (!valuesToHighlight() || !h.equalTo(mIndicesToHighlight[0]))) {
                            highlightValue(h, true);
                        }
                    }
                }
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    if (mHighLightPerTapEnabled) {
                        Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                        if (h == null || (valuesToHighlight() && h.equalTo(mIndicesToHighlight[0]))) {
                            highlightValue(null, true);
                        } else {
                            highlightValue(h, true);
                        }
                    }
                    performClick();
                }
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
