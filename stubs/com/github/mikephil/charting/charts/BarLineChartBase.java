// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry here serves;
// written from what the app calls, keeping the library's public names.
// The base of the charts with x and y axes: it works out the axis ranges and labels, makes room
// for labels and legend, and draws grid, axes, bars and lines scaled to the view, with their
// value texts (through the data sets' value formatters) and axis labels (through the axes' value
// formatters).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Turns the chart's data into drawing. calcMinMax sets the x range, widened by half a bar width on
 * each side when fitBars is on and there are bars, and both y ranges, using 0 to 0 for data with
 * no entries. calculateOffsets then reserves room for an outside legend and the outside axis
 * labels. drawChart paints the grid, then the data and highlights clipped to the content
 * rectangle, then values, axes and border. Every pixel position comes from a straight map of the
 * whole axis range onto the content rectangle, because this stub keeps no zoom or drag state, and
 * touch lookup inverts that map through valueX.
 */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mAutoScaleMinMaxEnabled = false;
    protected float mMinOffset = 15f;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;

    // bar settings, used by the charts that draw bars
    protected boolean mDrawBarShadow = false;
    protected boolean mDrawValueAboveBar = true;
    protected boolean mHighlightFullBarEnabled = false;
    protected boolean mFitBars = false;

    private final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    // ---- settings ---------------------------------------------------------------------------

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    /** The width is given in dp. */
    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width));
    }

    /** Kept for the library's API; this stand-in does not zoom or drag. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    /**
     * As with pinch zoom, the scale, drag and double-tap flags set here and below are only stored
     * and nothing in this stub reads them, unlike the library, whose touch listener acts on them.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /**
     * Only stored here; the library recomputes the y ranges over the visible x range on each
     * redraw, which this stub, always showing the whole x range, has no need of.
     */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    /** The smallest space around the drawing area, in dp. */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    /** The x range shown: the whole x axis, as this stand-in does not zoom. */
    public float getVisibleXRange() {
        return Math.abs(getHighestVisibleX() - getLowestVisibleX());
    }

    public float getLowestVisibleX() {
        return mXAxis.mAxisMinimum;
    }

    public float getHighestVisibleX() {
        return mXAxis.mAxisMaximum;
    }

    /** Nothing is zoomed here, so there is nothing to reset. */
    public void fitScreen() {
        invalidate();
    }

    // ---- ranges and offsets -----------------------------------------------------------------

    @Override
    protected void calcMinMax() {
        if (mData == null) return;
        boolean empty = mData.getEntryCount() == 0;
        calcXRange(empty ? 0f : mData.getXMin(), empty ? 0f : mData.getXMax());
        mAxisLeft.calculate(empty ? 0f : mData.getYMin(YAxis.AxisDependency.LEFT),
                empty ? 0f : mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(empty ? 0f : mData.getYMin(YAxis.AxisDependency.RIGHT),
                empty ? 0f : mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    /** Bars wider than a point: with fitBars the first and last bar are shown whole. */
    protected void calcXRange(float xMin, float xMax) {
        BarData bars = getBarDataForDrawing();
        if (bars != null && mFitBars && bars.getEntryCount() > 0) {
            mXAxis.calculate(xMin - bars.getBarWidth() / 2f, xMax + bars.getBarWidth() / 2f);
        } else {
            mXAxis.calculate(xMin, xMax);
        }
    }

    @Override
    protected void calculateOffsets() {
        if (mData == null) return;
        float left = 0f, top = 0f, right = 0f, bottom = 0f;

        // room for the legend when it is drawn outside
        float[] legend = getLegendSize();
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled() && legend[1] > 0f) {
            if (mLegend.getOrientation() == com.github.mikephil.charting.components.Legend.LegendOrientation.VERTICAL
                    && mLegend.getHorizontalAlignment() != com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.CENTER) {
                float w = Math.min(legend[0], getWidth() * mLegend.getMaxSizePercent()) + mLegend.getXOffset();
                if (mLegend.getHorizontalAlignment() == com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.LEFT) left += w; else right += w;
            } else if (mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP) {
                top += legend[1] + mLegend.getYOffset();
            } else if (mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM) {
                bottom += legend[1] + mLegend.getYOffset();
            }
        }

        // room for the y labels
        if (needsOutsideLabels(mAxisLeft)) left += maxLabelWidth(mAxisLeft) + mAxisLeft.getXOffset() * 2f;
        if (needsOutsideLabels(mAxisRight)) right += maxLabelWidth(mAxisRight) + mAxisRight.getXOffset() * 2f;

        // room for the x labels
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            prepareLabelPaint(mXAxis.getTextSize(), mXAxis.getTextColor(), mXAxis.getTypeface());
            float h = Utils.getLineHeight(mAxisLabelPaint) + mXAxis.getYOffset();
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) bottom += h;
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) top += h;
        }
        applyOffsets(left, top, right, bottom, Utils.convertDpToPixel(mMinOffset));
    }

    private boolean needsOutsideLabels(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private float maxLabelWidth(YAxis axis) {
        prepareLabelPaint(axis.getTextSize(), axis.getTextColor(), axis.getTypeface());
        float max = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            max = Math.max(max, mAxisLabelPaint.measureText(String.valueOf(axis.getFormattedLabel(i))));
        }
        return max;
    }

    private void prepareLabelPaint(float size, int color, android.graphics.Typeface tf) {
        mAxisLabelPaint.setTextSize(size);
        mAxisLabelPaint.setColor(color);
        mAxisLabelPaint.setTypeface(tf);
    }

    // ---- value <-> pixel --------------------------------------------------------------------

    protected float pixelX(float x) {
        return mViewPortHandler.contentLeft()
                + (x - mXAxis.mAxisMinimum) / mXAxis.mAxisRange * mViewPortHandler.contentWidth();
    }

    protected float pixelY(float y, YAxis.AxisDependency dependency) {
        YAxis axis = getAxis(dependency);
        float fraction = (y - axis.mAxisMinimum) / axis.mAxisRange;
        if (axis.isInverted()) fraction = 1f - fraction;
        return mViewPortHandler.contentBottom() - fraction * mViewPortHandler.contentHeight();
    }

    protected float valueX(float px) {
        return mXAxis.mAxisMinimum + (px - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth() * mXAxis.mAxisRange;
    }

    // ---- drawing ----------------------------------------------------------------------------

    /** The bar data this chart draws, if any. */
    protected BarData getBarDataForDrawing() {
        return mData instanceof BarData ? (BarData) mData : null;
    }

    /** The line data this chart draws, if any. */
    protected LineData getLineDataForDrawing() {
        return mData instanceof LineData ? (LineData) mData : null;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        if (mDrawGridBackground) canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        drawGridLines(canvas);

        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        drawHighlights(canvas);
        canvas.restoreToCount(save);

        drawValues(canvas);
        drawAxes(canvas);
        if (mDrawBorders) canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
    }

    /** Draws the data parts; charts with several parts draw them in their own order. */
    protected void drawData(Canvas canvas) {
        BarData bars = getBarDataForDrawing();
        if (bars != null) drawBars(canvas, bars);
        LineData lines = getLineDataForDrawing();
        if (lines != null) drawLines(canvas, lines);
    }

    protected void drawValues(Canvas canvas) {
        BarData bars = getBarDataForDrawing();
        if (bars != null) drawBarValues(canvas, bars);
        LineData lines = getLineDataForDrawing();
        if (lines != null) drawLineValues(canvas, lines);
    }

    private boolean isDrawingValuesAllowed() {
        return mData.getEntryCount() < mMaxVisibleCount * mViewPortHandler.getScaleX();
    }

    private void drawGridLines(Canvas c) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(mXAxis.getGridColor());
            mLinePaint.setStrokeWidth(mXAxis.getGridLineWidth());
            mLinePaint.setPathEffect(mXAxis.getGridDashPathEffect());
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                float x = pixelX(mXAxis.mEntries[i]);
                if (!mViewPortHandler.isInBoundsX(x)) continue;
                c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) continue;
            mLinePaint.setColor(axis.getGridColor());
            mLinePaint.setStrokeWidth(axis.getGridLineWidth());
            mLinePaint.setPathEffect(axis.getGridDashPathEffect());
            for (int i = 0; i < axis.mEntryCount; i++) {
                float y = pixelY(axis.mEntries[i], axis.getAxisDependency());
                if (!mViewPortHandler.isInBoundsY(y)) continue;
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
            }
            if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum < 0 && axis.mAxisMaximum > 0) {
                float y = pixelY(0f, axis.getAxisDependency());
                mLinePaint.setPathEffect(null);
                mLinePaint.setColor(axis.getZeroLineColor());
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
            }
        }
        mLinePaint.setPathEffect(null);
    }

    private void drawAxes(Canvas c) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        // x axis: line and labels
        if (mXAxis.isEnabled()) {
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            boolean bottom = pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED
                    || pos == XAxis.XAxisPosition.BOTTOM_INSIDE;
            boolean top = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED
                    || pos == XAxis.XAxisPosition.TOP_INSIDE;
            if (mXAxis.isDrawAxisLineEnabled()) {
                mLinePaint.setColor(mXAxis.getAxisLineColor());
                mLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
                if (bottom) c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
                        mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mLinePaint);
                if (top) c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                        mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mLinePaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                // Labels are drawn level and centred on their x, with no label rotation angle and
                // no avoidance of first and last label clipping, which the library's x axis
                // renderer applies when they are set.
                prepareLabelPaint(mXAxis.getTextSize(), mXAxis.getTextColor(), mXAxis.getTypeface());
                mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
                for (int i = 0; i < mXAxis.mEntryCount; i++) {
                    float x = pixelX(mXAxis.mEntries[i]);
                    if (!mViewPortHandler.isInBoundsX(x)) continue;
                    String label = mXAxis.getFormattedLabel(i);
                    if (label == null) continue;
                    if (bottom) {
                        float y = pos == XAxis.XAxisPosition.BOTTOM_INSIDE
                                ? mViewPortHandler.contentBottom() - mXAxis.getYOffset() - fm.descent
                                : mViewPortHandler.contentBottom() + mXAxis.getYOffset() - fm.ascent;
                        c.drawText(label, x, y, mAxisLabelPaint);
                    }
                    if (top) {
                        float y = pos == XAxis.XAxisPosition.TOP_INSIDE
                                ? mViewPortHandler.contentTop() + mXAxis.getYOffset() - fm.ascent
                                : mViewPortHandler.contentTop() - mXAxis.getYOffset() - fm.descent;
                        c.drawText(label, x, y, mAxisLabelPaint);
                    }
                }
            }
        }
        // y axes: line and labels
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            float edge = left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
            if (axis.isDrawAxisLineEnabled()) {
                mLinePaint.setColor(axis.getAxisLineColor());
                mLinePaint.setStrokeWidth(axis.getAxisLineWidth());
                c.drawLine(edge, mViewPortHandler.contentTop(), edge, mViewPortHandler.contentBottom(), mLinePaint);
            }
            if (!axis.isDrawLabelsEnabled()) continue;
            prepareLabelPaint(axis.getTextSize(), axis.getTextColor(), axis.getTypeface());
            boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            float x;
            if (left == outside) {
                mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
                x = edge - axis.getXOffset();
            } else {
                mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
                x = edge + axis.getXOffset();
            }
            Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
            for (int i = 0; i < axis.mEntryCount; i++) {
                float y = pixelY(axis.mEntries[i], axis.getAxisDependency());
                if (!mViewPortHandler.isInBoundsY(y)) continue;
                String label = axis.getFormattedLabel(i);
                if (label == null) continue;
                c.drawText(label, x, y - (fm.ascent + fm.descent) / 2f + axis.getYOffset(), mAxisLabelPaint);
            }
        }
    }

    // ---- bars -------------------------------------------------------------------------------

    protected void drawBars(Canvas c, BarData data) {
        float half = data.getBarWidth() / 2f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) continue;
            YAxis.AxisDependency dep = set.getAxisDependency();
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float left = pixelX(e.getX() - half), right = pixelX(e.getX() + half);
                if (mDrawBarShadow) {
                    mRenderPaint.setColor(set.getBarShadowColor());
                    c.drawRect(left, mViewPortHandler.contentTop(), right, mViewPortHandler.contentBottom(), mRenderPaint);
                }
                float[] vals = e.getYVals();
                if (vals == null) {
                    mRenderPaint.setColor(set.getColors().size() > 1 ? set.getColor(j) : set.getColor());
                    drawBarRect(c, left, right, 0f, e.getY(), dep);
                } else {
                    float pos = 0f, neg = 0f;
                    for (int k = 0; k < vals.length; k++) {
                        float from, to;
                        if (vals[k] >= 0f) {
                            from = pos;
                            to = pos += vals[k];
                        } else {
                            from = neg;
                            to = neg += vals[k];
                        }
                        mRenderPaint.setColor(set.getColor(k));
                        drawBarRect(c, left, right, from, to, dep);
                    }
                }
            }
        }
    }

    private void drawBarRect(Canvas c, float left, float right, float y1, float y2, YAxis.AxisDependency dep) {
        float a = pixelY(y1, dep), b = pixelY(y2, dep);
        mRect.set(left, Math.min(a, b), right, Math.max(a, b));
        c.drawRect(mRect, mRenderPaint);
    }

    protected void drawBarValues(Canvas c, BarData data) {
        if (!isDrawingValuesAllowed()) return;
        float offset = Utils.convertDpToPixel(4.5f);
        List<IBarDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IBarDataSet set = sets.get(i);
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            prepareValuePaint(set);
            Paint.FontMetrics fm = mValuePaint.getFontMetrics();
            IValueFormatter formatter = set.getValueFormatter();
            YAxis.AxisDependency dep = set.getAxisDependency();
            int dataSetIndex = mData.getDataSets().indexOf(set);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float x = pixelX(e.getX());
                if (!mViewPortHandler.isInBoundsX(x)) continue;
                mValuePaint.setColor(set.getValueTextColor(j));
                float[] vals = e.getYVals();
                // When values go above bars, a stacked entry shows one number, its total e.getY(),
                // above or below the whole bar; otherwise each segment's own value sits at the
                // segment's middle. The library instead labels each segment near its end in both
                // modes.
                if (vals == null || mDrawValueAboveBar) {
                    float top = pixelY(Math.max(e.getY(), 0f), dep);
                    float bottom = pixelY(Math.min(e.getY(), 0f), dep);
                    boolean positive = e.getY() >= 0f;
                    float y;
                    if (mDrawValueAboveBar) {
                        y = positive ? top - offset - fm.descent : bottom + offset - fm.ascent;
                    } else {
                        y = positive ? top + offset - fm.ascent : bottom - offset - fm.descent;
                    }
                    drawValue(c, formatter, e.getY(), e, dataSetIndex, x, y);
                } else {
                    // stacked values sit in the middle of their own segment
                    float pos = 0f, neg = 0f;
                    for (float v : vals) {
                        float from, to;
                        if (v >= 0f) {
                            from = pos;
                            to = pos += v;
                        } else {
                            from = neg;
                            to = neg += v;
                        }
                        float y = (pixelY(from, dep) + pixelY(to, dep)) / 2f - (fm.ascent + fm.descent) / 2f;
                        drawValue(c, formatter, v, e, dataSetIndex, x, y);
                    }
                }
            }
        }
    }

    // ---- lines ------------------------------------------------------------------------------

    protected void drawLines(Canvas c, LineData data) {
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) continue;
            int n = set.getEntryCount();
            float[] xs = new float[n], ys = new float[n];
            for (int j = 0; j < n; j++) {
                Entry e = set.getEntryForIndex(j);
                xs[j] = pixelX(e.getX());
                ys[j] = pixelY(e.getY(), set.getAxisDependency());
            }
            Path path = linePath(set, xs, ys);
            if (set.isDrawFilledEnabled() && n > 1) {
                YAxis axis = getAxis(set.getAxisDependency());
                float base = pixelY(Math.max(Math.min(0f, axis.mAxisMaximum), axis.mAxisMinimum), set.getAxisDependency());
                Path fill = new Path(path);
                fill.lineTo(xs[n - 1], base);
                fill.lineTo(xs[0], base);
                fill.close();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setPathEffect(null);
                int fillColor = set.getFillColor();
                mRenderPaint.setColor(Color.argb(set.getFillAlpha(), Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)));
                c.drawPath(fill, mRenderPaint);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setPathEffect(set.isDashedLineEnabled()
                    ? new DashPathEffect(set.getDashedLineIntervals(), set.getDashedLinePhase()) : null);
            c.drawPath(path, mRenderPaint);
            mRenderPaint.setPathEffect(null);
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                for (int j = 0; j < n; j++) {
                    mRenderPaint.setColor(set.getCircleColor(j));
                    c.drawCircle(xs[j], ys[j], set.getCircleRadius(), mRenderPaint);
                    if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                        mRenderPaint.setColor(set.getCircleHoleColor());
                        c.drawCircle(xs[j], ys[j], set.getCircleHoleRadius(), mRenderPaint);
                    }
                }
            }
        }
    }

    private Path linePath(ILineDataSet set, float[] xs, float[] ys) {
        Path path = new Path();
        int n = xs.length;
        path.moveTo(xs[0], ys[0]);
        LineDataSet.Mode mode = set.getMode();
        for (int j = 1; j < n; j++) {
            if (mode == LineDataSet.Mode.STEPPED) {
                path.lineTo(xs[j], ys[j - 1]);
                path.lineTo(xs[j], ys[j]);
            } else if (mode == LineDataSet.Mode.CUBIC_BEZIER) {
                // control points follow the direction through the neighbouring points
                float k = set.getCubicIntensity();
                int pp = Math.max(j - 2, 0), nx = Math.min(j + 1, n - 1);
                float c1x = xs[j - 1] + (xs[j] - xs[pp]) * k;
                float c1y = ys[j - 1] + (ys[j] - ys[pp]) * k;
                float c2x = xs[j] - (xs[nx] - xs[j - 1]) * k;
                float c2y = ys[j] - (ys[nx] - ys[j - 1]) * k;
                path.cubicTo(c1x, c1y, c2x, c2y, xs[j], ys[j]);
            } else if (mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = (xs[j - 1] + xs[j]) / 2f;
                path.cubicTo(mid, ys[j - 1], mid, ys[j], xs[j], ys[j]);
            } else {
                path.lineTo(xs[j], ys[j]);
            }
        }
        return path;
    }

    protected void drawLineValues(Canvas c, LineData data) {
        if (!isDrawingValuesAllowed()) return;
        List<ILineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            ILineDataSet set = sets.get(i);
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            prepareValuePaint(set);
            IValueFormatter formatter = set.getValueFormatter();
            float valOffset = set.getCircleRadius() * 1.75f;
            if (!set.isDrawCirclesEnabled()) valOffset /= 2f;
            int dataSetIndex = mData.getDataSets().indexOf(set);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float x = pixelX(e.getX()), y = pixelY(e.getY(), set.getAxisDependency());
                if (!mViewPortHandler.isInBoundsX(x) || !mViewPortHandler.isInBoundsY(y)) continue;
                mValuePaint.setColor(set.getValueTextColor(j));
                drawValue(c, formatter, e.getY(), e, dataSetIndex, x, y - valOffset);
            }
        }
    }

    // ---- values and highlights ----------------------------------------------------------------

    private void prepareValuePaint(IDataSet<?> set) {
        mValuePaint.setTextSize(set.getValueTextSize());
        mValuePaint.setTypeface(set.getValueTypeface());
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    private void drawValue(Canvas c, IValueFormatter formatter, float value, Entry e, int dataSetIndex, float x, float y) {
        String text = formatter.getFormattedValue(value, e, dataSetIndex, mViewPortHandler);
        if (text != null && !text.isEmpty()) c.drawText(text, x, y, mValuePaint);
    }

    private void drawHighlights(Canvas c) {
        if (!valuesToHighlight()) return;
        for (Highlight h : mIndicesToHighlight) {
            IDataSet<?> set = mData.getDataSetByIndex(h.getDataSetIndex());
            if (!(set instanceof IBarLineScatterCandleBubbleDataSet) || !set.isHighlightEnabled()) continue;
            Entry e = mData.getEntryForHighlight(h);
            if (e == null) continue;
            int color = ((IBarLineScatterCandleBubbleDataSet<?>) set).getHighLightColor();
            float[] pos = getMarkerPosition(h);
            if (set instanceof IBarDataSet) {
                BarData bars = getBarDataForDrawing();
                float half = bars == null ? 0.5f : bars.getBarWidth() / 2f;
                int alpha = ((IBarDataSet) set).getHighLightAlpha();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
                // The highlight covers the bar from 0 to the entry's total even for stacked
                // entries, because mHighlightFullBarEnabled is never read here; the library
                // highlights only the touched stack segment unless full-bar highlighting is on.
                drawBarRect(c, pixelX(e.getX() - half), pixelX(e.getX() + half), 0f, e.getY(), set.getAxisDependency());
            } else {
                mLinePaint.setStyle(Paint.Style.STROKE);
                mLinePaint.setColor(color);
                // A fixed 0.5 dp width, and both the vertical and horizontal lines are drawn every
                // time, unlike the library, which uses the data set's highlight line width and its
                // vertical and horizontal indicator switches.
                mLinePaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
                c.drawLine(pos[0], mViewPortHandler.contentTop(), pos[0], mViewPortHandler.contentBottom(), mLinePaint);
                c.drawLine(mViewPortHandler.contentLeft(), pos[1], mViewPortHandler.contentRight(), pos[1], mLinePaint);
            }
        }
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        IDataSet<?> set = mData.getDataSetByIndex(high.getDataSetIndex());
        Entry e = mData.getEntryForHighlight(high);
        if (set == null || e == null) return new float[]{Float.NaN, Float.NaN};
        return new float[]{pixelX(e.getX()), pixelY(e.getY(), set.getAxisDependency())};
    }

    /** The drawn value nearest to the touched point, first by x distance, then by y distance. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || !mViewPortHandler.isInBoundsX(x)) return null;
        Highlight best = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        List<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>> sets = mData.getDataSets();
        float xValue = valueX(x);
        for (int i = 0; i < sets.size(); i++) {
            IBarLineScatterCandleBubbleDataSet<? extends Entry> set = sets.get(i);
            if (!set.isVisible() || !set.isHighlightEnabled() || set.getEntryCount() == 0) continue;
            Entry e = set.getEntryForXValue(xValue, Float.NaN);
            if (e == null) continue;
            float px = pixelX(e.getX()), py = pixelY(e.getY(), set.getAxisDependency());
            float dx = Math.abs(px - x), dy = Math.abs(py - y);
            if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                bestDx = dx;
                bestDy = dy;
                best = new Highlight(e.getX(), e.getY(), px, py, i, set.getAxisDependency());
            }
        }
        return best;
    }
}
