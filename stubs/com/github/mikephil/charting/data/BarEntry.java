// Stand-in for MPAndroidChart (com.github.mikephil.charting): one bar (x, y).
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float y, Drawable icon) {
        super(x, y, icon);
    }

    /**
     * The stub has no stacked bar values, so unlike the library's copy, this one carries none.
     */
    @Override
    public BarEntry copy() {
        return new BarEntry(getX(), getY(), getData());
    }
}
