/*
 * Turns axis values into labels whose unit depends on the kind string given to the constructor;
 * zero and unrecognised kinds give an empty label.
 */
package com.calrefen.bebektakibi.siniflar.CustomGrafik;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MyAxisValueFormatter implements IAxisValueFormatter {
    private String tur = "zaman";
    private final DecimalFormat mFormat;

    public MyAxisValueFormatter(String tur) {
        this.tur = tur;
        // The pattern has no fraction digits, so values are rounded to whole numbers and grouped
        // with the locale's separator.
        mFormat = new DecimalFormat("###,###,###");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String str = "";
        if (value != 0) {
            // Seconds below 180 stay as seconds, and larger values become minutes: 240 gives "4
            // dk".
            if ("zaman".equals(tur))
                str = value < 180 ? mFormat.format(value) + " sn" : mFormat.format(value / (float) 60) + " dk";
            else if ("adet".equals(tur))
                str = mFormat.format(value);
            else if ("ay".equals(tur)) {
                str = mFormat.format(value);
                str += ".ay";
            }
            else if("cm".equals(tur))
                str = mFormat.format(value) + " cm";
            else if("kg".equals(tur)) {
                // Grams are shown as kilograms rounded to a whole number: 2500 gives "2 kg".
                str = mFormat.format(value / (float) 1000) + " kg";
            }
            else if("ml".equals(tur))
            {
                if (value != 0)
                str = mFormat.format(value) + " ml";
            }
        }
        return str;

    }
}
