// Stand-in for MPAndroidChart (com.github.mikephil.charting): a bar chart. Each entry is a bar of the data's bar width (in x units)
// from zero to its value, in the data set's colours, with optional shadow and border; values
// are written above the bar (or inside its top); a selected bar is overlaid with the highlight
// colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow = false;
    private boolean mFitBars = false;
    private boolean mHighlightFullBarEnabled = false;
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBarRect = new RectF();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    /** With true the x range is widened by half a bar on each side so no bar is cut. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    public boolean isHighlightFullBarEnabled() {
        return mHighlightFullBarEnabled;
    }

    /** Groups the bars of all data sets side by side; see BarData.groupBars. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) {
            throw new RuntimeException("You need to set data for the chart before grouping bars.");
        }
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    @Override
    protected float getXPadding() {
        // Half a bar width is always added on each side of the x range, whatever setFitBars was
        // given. In MPAndroidChart that padding is added only when fit bars is on, so bars at the
        // ends can be cut off there.
        return mData == null ? 0f : mData.getBarWidth() / 2f;
    }

    @Override
    protected boolean includeZeroInYRange() {
        return true;
    }

    private void barRect(IDataSet<? extends Entry> set, Entry e, RectF out) {
        float half = mData.getBarWidth() / 2f;
        YAxis.AxisDependency dep = set.getAxisDependency();
        float y = e.getY() * mPhaseY;
        out.set(xToPx(e.getX() - half), yToPx(Math.max(y, 0f), dep),
                xToPx(e.getX() + half), yToPx(Math.min(y, 0f), dep));
        if (out.top > out.bottom) {
            float t = out.top;
            out.top = out.bottom;
            out.bottom = t;
        }
    }

    @Override
    protected void drawDataSets(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            int count = entriesToDraw(set);
            for (int i = 0; i < count; i++) {
                BarEntry e = set.getEntryForIndex(i);
                barRect(set, e, mBarRect);
                if (mBarRect.right < c.left || mBarRect.left > c.right) {
                    continue;
                }
                if (mDrawBarShadow) {
                    mBarPaint.setStyle(Paint.Style.FILL);
                    mBarPaint.setColor(set.getBarShadowColor());
                    canvas.drawRect(mBarRect.left, c.top, mBarRect.right, c.bottom, mBarPaint);
                }
                mBarPaint.setStyle(Paint.Style.FILL);
                // Each bar is one block from zero to the entry's y, coloured by the entry's index.
                // MPAndroidChart splits a stacked entry into segments with one colour per stack
                // value, which is not done here.
                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(mBarRect, mBarPaint);
                if (set.getBarBorderWidth() > 0f) {
                    mBarPaint.setStyle(Paint.Style.STROKE);
                    mBarPaint.setColor(set.getBarBorderColor());
                    mBarPaint.setStrokeWidth(set.getBarBorderWidth());
                    canvas.drawRect(mBarRect, mBarPaint);
                }
            }
        }
    }

    @Override
    protected float[] valuePosition(IDataSet<? extends Entry> set, Entry e, float textHeight) {
        barRect(set, e, mBarRect);
        float offset = Utils.convertDpToPixel(4.5f);
        float px = mBarRect.centerX();
        boolean negative = e.getY() < 0;
        float py;
        if (mDrawValueAboveBar) {
            py = negative ? mBarRect.bottom + offset + textHeight * 0.75f : mBarRect.top - offset;
        } else {
            py = negative ? mBarRect.bottom - offset : mBarRect.top + offset + textHeight * 0.75f;
        }
        return new float[]{px, py};
    }

    @Override
    protected void drawHighlight(Canvas canvas, IDataSet<? extends Entry> set, Entry e, float px, float py) {
        if (!(set instanceof IBarDataSet)) {
            return;
        }
        IBarDataSet bar = (IBarDataSet) set;
        barRect(set, e, mBarRect);
        mBarPaint.setStyle(Paint.Style.FILL);
        int color = bar.getHighLightColor();
        mBarPaint.setColor(Color.argb(bar.getHighLightAlpha(), Color.red(color), Color.green(color), Color.blue(color)));
        // In this stub, "full bar" means the whole height of the chart area. In MPAndroidChart the
        // setting selects the whole stack of a stacked bar instead of one segment.
        if (mHighlightFullBarEnabled) {
            RectF c = mViewPortHandler.getContentRect();
            canvas.drawRect(mBarRect.left, c.top, mBarRect.right, c.bottom, mBarPaint);
        } else {
            canvas.drawRect(mBarRect, mBarPaint);
        }
    }
}
