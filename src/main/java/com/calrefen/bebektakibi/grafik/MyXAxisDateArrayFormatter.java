/*
 * Turns an x-axis value into a label by using it as an index into a given string array.
 */
package com.calrefen.bebektakibi.grafik;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class MyXAxisDateArrayFormatter implements IAxisValueFormatter {
    private String[] mValues;
    public MyXAxisDateArrayFormatter(String[] values) {
        this.mValues = values;
    }
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The float is truncated, so 2.7 maps to mValues[2]; a negative or too-large index throws.
        return mValues[(int) value];
    }

}
