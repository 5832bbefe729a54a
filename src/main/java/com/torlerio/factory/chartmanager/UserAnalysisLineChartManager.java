package com.torlerio.factory.chartmanager;

import android.app.Activity;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.torlerio.factory.data.bean.DayMonth;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer-count line chart with one or more series (e.g. this period against the last). The x
 * labels come from the list given to setDayMonthList; every series is drawn at x = 0..n-1 in its
 * own color. Use: setDayMonthList, setyMaxValue, initLineChart, addLineDataSet per series,
 * renderChart.
 */
public class UserAnalysisLineChartManager {

    private static final int TEXT_COLOR = Color.parseColor("#999999");
    private static final int GRID_COLOR = Color.parseColor("#EEEEEE");

    private final LineChart lineChart;
    private final Activity activity;
    private List<DayMonth> dayMonthList = new ArrayList<>();
    private int yMaxValue;
    private final List<ILineDataSet> dataSets = new ArrayList<>();

    public UserAnalysisLineChartManager(LineChart lineChart, Activity activity) {
        this.lineChart = lineChart;
        this.activity = activity;
    }

    /** The points whose labels the x axis shows. */
    public void setDayMonthList(List<DayMonth> dayMonthList) {
        this.dayMonthList = dayMonthList == null ? new ArrayList<DayMonth>() : dayMonthList;
    }

    /** The largest value to be shown; the y axis reaches a little above it. */
    public void setyMaxValue(int yMaxValue) {
        this.yMaxValue = yMaxValue;
    }

    /** Sets up the chart and axes and drops any series added before. */
    public void initLineChart() {
        dataSets.clear();
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setScaleEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setBackgroundColor(Color.WHITE);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(TEXT_COLOR);
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(Math.max(0, dayMonthList.size() - 1));
        xAxis.setLabelCount(Math.max(1, dayMonthList.size()), true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = Math.round(value);
                if (index < 0 || index >= dayMonthList.size()) {
                    return "";
                }
                String label = dayMonthList.get(index).getDayStr();
                return label == null ? "" : label;
            }
        });

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        // Room above the top value; at least 5 so an all-zero chart still has a scale.
        leftAxis.setAxisMaximum(Math.max(5, (int) Math.ceil(yMaxValue * 1.2)));
        leftAxis.setGranularity(1f);
        leftAxis.setTextColor(TEXT_COLOR);
        leftAxis.setGridColor(GRID_COLOR);
        leftAxis.setDrawAxisLine(false);
        lineChart.getAxisRight().setEnabled(false);
    }

    /** Adds one series in the given color (values read from getDayWaterAmount). */
    public void addLineDataSet(List<DayMonth> list, int color) {
        List<Entry> entries = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                entries.add(new Entry(i, parse(list.get(i).getDayWaterAmount())));
            }
        }
        LineDataSet set = new LineDataSet(entries, "");
        set.setColor(color);
        set.setLineWidth(1.5f);
        set.setCircleColor(color);
        set.setCircleRadius(3f);
        set.setDrawCircleHole(false);
        set.setDrawValues(false);
        set.setHighLightColor(color);
        set.setMode(LineDataSet.Mode.LINEAR);
        dataSets.add(set);
    }

    /** Draws the series added since initLineChart. */
    public void renderChart() {
        lineChart.setData(new LineData(dataSets));
        lineChart.invalidate();
    }

    private static float parse(String value) {
        if (value == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
