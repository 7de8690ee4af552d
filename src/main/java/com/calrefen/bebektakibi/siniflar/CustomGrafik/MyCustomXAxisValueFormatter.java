/*
 * Labels x-axis values as a number with one decimal at normal zoom, but as a fixed level marker
 * once the chart is zoomed horizontally.
 */
package com.calrefen.bebektakibi.siniflar.CustomGrafik;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

@Deprecated
public class MyCustomXAxisValueFormatter implements IAxisValueFormatter {

    private final ViewPortHandler mViewPortHandler;
    private final DecimalFormat mFormat;

    public MyCustomXAxisValueFormatter(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;

        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        // when zoomed in, a fixed label per zoom level is shown instead of the value
        float xZoom = mViewPortHandler.getScaleX();

        // Thresholds are checked from the highest down: a scale of 4 gives "3", and a scale of
        // exactly 1 falls through to the formatted value, such as "12.5".
        if (xZoom > 5.0f)
            return "4";
        else if (xZoom > 3.0f)
            return "3";
        else if (xZoom > 1.0f)
            return "2";
        else
            return mFormat.format(value);
    }
}
