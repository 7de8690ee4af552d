// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry here serves;
// written from what the app calls, keeping the library's public names.
// Turns a drawn data value into its text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
