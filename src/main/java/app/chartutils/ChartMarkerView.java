/*
 * Fills the popup a chart draws over a highlighted entry: refreshContent sets one text line to the
 * x label and the y value, and getOffset places the view centred above the point.
 */
package app.chartutils;

import android.content.Context;
import android.widget.TextView;

import com.calrefen.bebektakibi.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

/**
 * Popup shown over a selected value: the x label from the given formatter and the y value.
 */
public class ChartMarkerView extends MarkerView {
    private final TextView content;
    private final IAxisValueFormatter xAxisValueFormatter;
    /**
     * Thousands grouping with no decimals, using the default locale's symbols, so a y of 12345.6
     * shows as 12,346.
     */
    private final DecimalFormat format = new DecimalFormat("###,###,###");

    public ChartMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.chart_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        content = (TextView) findViewById(R.id.markerContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The axis argument is null; ChartBinder ignores it and asks the chart's own x axis.
        content.setText(xAxisValueFormatter.getFormattedValue(e.getX(), null) + ": " + format.format(e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Integer halving: a 121 by 40 view gets (-60, -40), putting its bottom centre on the
        // point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
