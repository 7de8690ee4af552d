// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry here serves;
// written from what the app calls, keeping the library's public names.
// Told which entry a tap on the chart selected, or that the selection was cleared.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
