/*
 * Draws a single turnover line on an MPAndroidChart LineChart from a list of DayMonth items.
 * setLineChart styles the chart and axes, turns each item's amount text into a point and attaches
 * the data. setChartFillDrawable can then replace the fill under the line. The list is kept by
 * reference, and the x-axis label formatter reads it each time the chart draws.
 */
package com.torlerio.factory.chartmanager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.torlerio.factory.data.bean.DayMonth;

import java.util.ArrayList;
import java.util.List;

/**
 * Turnover line chart: one point per DayMonth (day or month label, amount as text). Points sit at
 * x = 1..n, so x = n is the latest point; the x axis shows the labels, the right axis is off.
 */
public class DayLineChartManager {

    private static final int LINE_COLOR = Color.parseColor("#3A75F1");
    private static final int TEXT_COLOR = Color.parseColor("#999999");
    private static final int GRID_COLOR = Color.parseColor("#EEEEEE");

    private final LineChart lineChart;
    private final Context context;
    private final List<DayMonth> dayMonthList;
    private LineDataSet dataSet;

    public DayLineChartManager(LineChart lineChart, Context context, List<DayMonth> dayMonthList) {
        this.lineChart = lineChart;
        this.context = context;
        // A null list is treated as empty, so the size checks and the label formatter below need
        // no null test.
        this.dayMonthList = dayMonthList == null ? new ArrayList<DayMonth>() : dayMonthList;
    }

    /** Sets up axes and draws the data. */
    public void setLineChart() {
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setNoDataText("暂无数据");
        lineChart.setNoDataTextColor(TEXT_COLOR);
        lineChart.setDrawGridBackground(false);
        lineChart.setScaleEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDragEnabled(true);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(TEXT_COLOR);
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(1f);
        // With n items the axis spans 1..n. For an empty list it is pinned at 1, so the maximum
        // never falls below the minimum.
        xAxis.setAxisMaximum(Math.max(1, dayMonthList.size()));
        // At most 6 labels are asked for: 30 days get 6 labels, 3 months get 3.
        xAxis.setLabelCount(Math.min(6, Math.max(1, dayMonthList.size())));
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Points sit at x = i + 1, so the label index is the rounded x minus 1. For
                // example, x 3.0 shows the label of dayMonthList.get(2), and x values outside 1..n
                // show nothing.
                int index = Math.round(value) - 1;
                if (index < 0 || index >= dayMonthList.size()) {
                    return "";
                }
                String label = dayMonthList.get(index).getDayStr();
                return label == null ? "" : label;
            }
        });

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(TEXT_COLOR);
        leftAxis.setGridColor(GRID_COLOR);
        leftAxis.setDrawAxisLine(false);
        // Only the left axis carries values, and it starts at 0.
        lineChart.getAxisRight().setEnabled(false);

        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dayMonthList.size(); i++) {
            // Amount text that is null or not a number is plotted as 0 rather than dropped, which
            // keeps every item at its own x.
            entries.add(new Entry(i + 1, parseAmount(dayMonthList.get(i).getDayWaterAmount())));
        }
        dataSet = new LineDataSet(entries, "");
        dataSet.setColor(LINE_COLOR);
        dataSet.setLineWidth(1.5f);
        dataSet.setDrawCircles(true);
        dataSet.setCircleColor(LINE_COLOR);
        dataSet.setCircleRadius(2.5f);
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawValues(false);
        dataSet.setHighLightColor(LINE_COLOR);
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(LINE_COLOR);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        lineChart.setData(new LineData(dataSet));
        lineChart.invalidate();
    }

    /** Fills the area under the line with the drawable (call after setLineChart). */
    public void setChartFillDrawable(Drawable drawable) {
        // Before setLineChart there is no data set to style, so the call does nothing.
        if (dataSet == null) {
            return;
        }
        dataSet.setDrawFilled(true);
        dataSet.setFillDrawable(drawable);
        lineChart.invalidate();
    }

    private static float parseAmount(String amount) {
        if (amount == null) {
            return 0f;
        }
        try {
            // For example, " 12.5 " gives 12.5, while "12,5" throws and gives 0.
            return Float.parseFloat(amount.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
