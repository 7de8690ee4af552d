package app.chartutils;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Formats an x value the way the bound chart's x axis currently labels it, so a marker shows the
 * same day or month name as the axis under the bar.
 */
public class ChartBinder implements IAxisValueFormatter {
    private final BarLineChartBase<?> chart;

    public ChartBinder(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return chart.getXAxis().getValueFormatter().getFormattedValue(value, chart.getXAxis());
    }
}
