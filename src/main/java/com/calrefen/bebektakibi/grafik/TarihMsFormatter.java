/*
 * Labels an x-axis value holding epoch milliseconds as today, yesterday, month and day within the
 * current year, or month, day and year otherwise. Each call compares against the current clock, so
 * the same value can get a different label on a later day.
 */
package com.calrefen.bebektakibi.grafik;

import android.content.Context;
import android.text.format.DateFormat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.calrefen.bebektakibi.R;
import app.tracker.RecordStore;

import java.util.Calendar;

public class TarihMsFormatter implements IAxisValueFormatter {
    private Context contextsayfa;
    long deger;
    RecordStore db2;

    public TarihMsFormatter(Context contextsayfa) {

        this.contextsayfa = contextsayfa;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis((long) value);
        Calendar simdi = Calendar.getInstance();
        Calendar dun = Calendar.getInstance();
        // Moving back one day through Calendar crosses year ends: on January 1, dun falls on
        // December 31 of the previous year, which is why the checks compare both the year and the
        // day of year.
        dun.add(Calendar.DAY_OF_YEAR, -1);
        if (simdi.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && simdi.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
            return contextsayfa.getResources().getString(R.string.bugun);
        } else if (dun.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && dun.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
            return contextsayfa.getResources().getString(R.string.dun);
        } else {
            // Other days in the current year leave out the year, for example "Mar 5".
            if (simdi.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {
                CharSequence x = DateFormat.format("MMM d", cal);
                return x.toString();
            }
        }
        // Dates from any other year also show the year, for example "Dec 30 2023".
        return DateFormat.format("MMM d yyyy", cal).toString();
    }

}
