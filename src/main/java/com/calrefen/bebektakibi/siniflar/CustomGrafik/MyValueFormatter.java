/*
 * Formats the value drawn beside each chart entry, with a unit chosen by the kind string given to
 * the constructor; zero and unrecognised kinds give an empty string.
 */
package com.calrefen.bebektakibi.siniflar.CustomGrafik;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class MyValueFormatter implements IValueFormatter {
    private String tur = "zaman";
    private final DecimalFormat mFormat;

    public MyValueFormatter(String tur) {
        this.tur = tur;
        mFormat = new DecimalFormat("###,###,###");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        String str = "";
        if(value!=0) {
            // Unlike the axis labels, this switches to minutes at 60 seconds and puts no space
            // before the unit: 90 gives "2dk", since 1.5 rounds half-even to 2.
            if ("zaman".equals(tur))
                str = value < 60 ? mFormat.format(value) + "sn" : mFormat.format(value / (float) 60) + "dk";
            else if ("adet".equals(tur))
                str = mFormat.format(value);
            else if ("ay".equals(tur)) {
                str = mFormat.format(value);
                str += ".ay";
            }

            else if("ml".equals(tur))
            {
                if (value != 0)
                    str += mFormat.format(value);
            }
        }
        return str;
    }
}
