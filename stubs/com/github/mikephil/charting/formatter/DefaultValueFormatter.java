// Stand-in for MPAndroidChart (com.github.mikephil.charting): prints a value with a fixed number of decimals.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Builds one DecimalFormat from the digit count and uses it for value and axis labels alike; with
 * 1 digit, 1234.56 gives 1,234.6 in an English locale.
 */
public class DefaultValueFormatter implements IValueFormatter, IAxisValueFormatter {

    protected DecimalFormat mFormat;
    protected int mDecimalDigits;

    public DefaultValueFormatter(int digits) {
        setup(digits);
    }

    public void setup(int digits) {
        mDecimalDigits = Math.max(0, digits);
        String pattern = "#,##0";
        if (mDecimalDigits > 0) {
            pattern += "." + new String(new char[mDecimalDigits]).replace('\0', '0');
        }
        mFormat = new DecimalFormat(pattern);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value);
    }

    public int getDecimalDigits() {
        return mDecimalDigits;
    }
}
