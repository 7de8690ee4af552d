// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry here serves;
// written from what the app calls, keeping the library's public names.
// A chart drawing line data and bar data together, in the order given by setDrawOrder.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    protected DrawOrder[] mDrawOrder = new DrawOrder[]{
            DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER
    };

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    @Override
    protected BarData getBarDataForDrawing() {
        return getBarData();
    }

    @Override
    protected LineData getLineDataForDrawing() {
        return getLineData();
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Only the BAR and LINE entries of the order draw anything here. The library also renders
        // bubble, candle and scatter data at their places in the order.
        for (DrawOrder order : mDrawOrder) {
            if (order == DrawOrder.BAR && getBarData() != null) {
                drawBars(canvas, getBarData());
            } else if (order == DrawOrder.LINE && getLineData() != null) {
                drawLines(canvas, getLineData());
            }
        }
    }

    public DrawOrder[] getDrawOrder() {
        return mDrawOrder;
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order == null || order.length <= 0) return;
        mDrawOrder = order;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    public boolean isHighlightFullBarEnabled() {
        return mHighlightFullBarEnabled;
    }
}
