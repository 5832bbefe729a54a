// Stand-in for MPAndroidChart (com.github.mikephil.charting): what a bar chart reads from one bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    int getBarShadowColor();

    float getBarBorderWidth();

    int getBarBorderColor();

    int getHighLightColor();

    int getHighLightAlpha();
}
