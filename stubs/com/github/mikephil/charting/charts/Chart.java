// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry here serves;
// written from what the app calls, keeping the library's public names.
// The base of every chart view: it keeps the data given to it, draws a text while there is none,
// and draws the legend, the description and a marker at the selected value. A tap selects the
// nearest value and tells the OnChartValueSelectedListener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    protected T mData = null;
    protected boolean mHighLightPerTapEnabled = true;
    protected DefaultValueFormatter mDefaultValueFormatter = new DefaultValueFormatter(0);
    protected Paint mDescPaint;
    protected Paint mInfoPaint;
    protected Paint mLegendPaint;
    protected XAxis mXAxis;
    protected boolean mTouchEnabled = true;
    protected Description mDescription;
    protected Legend mLegend;
    protected OnChartValueSelectedListener mSelectionListener;
    private String mNoDataText = "No chart data available.";
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected Highlight[] mIndicesToHighlight;
    protected IMarker mMarker;
    protected boolean mDrawMarkers = true;
    protected int mMaxVisibleCount = 100;
    private float mExtraTopOffset = 0f, mExtraRightOffset = 0f, mExtraBottomOffset = 0f, mExtraLeftOffset = 0f;
    private float mDownX, mDownY;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        Utils.init(getContext());
        mDescription = new Description();
        mLegend = new Legend();
        mXAxis = new XAxis();
        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    // ---- data -------------------------------------------------------------------------------

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data == null) {
            invalidate();
            return;
        }
        setupDefaultFormatter();
        notifyDataSetChanged();
    }

    /** Value texts of data sets without a formatter get as many decimals as the values need. */
    protected void setupDefaultFormatter() {
        float reference = mData.getDataSetCount() < 2
                ? Math.max(Math.abs(mData.getYMin()), Math.abs(mData.getYMax()))
                : Math.abs(mData.getYMax() - mData.getYMin());
        // The library picks the reference by entry count rather than data-set count here, and
        // derives the decimals from the reference's power of ten instead of this fixed 0, 1 or 2
        // choice. For example, a reference of 10 gets 0 decimals here but 1 in the library.
        int digits = mData.getEntryCount() == 0 ? 0 : (reference >= 10f ? 0 : reference >= 1f ? 1 : 2);
        mDefaultValueFormatter.setup(digits);
        for (IDataSet<?> set : mData.getDataSets()) {
            if (set.needsFormatter() || set.getValueFormatter() == mDefaultValueFormatter) {
                set.setValueFormatter(mDefaultValueFormatter);
            }
        }
    }

    public T getData() {
        return mData;
    }

    /** Drops the data; the no-data text shows again. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    /** Removes all data sets from the data and redraws. */
    public void clearValues() {
        if (mData != null) mData.clearValues();
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    /** Recomputes ranges and offsets after the data changed. */
    public void notifyDataSetChanged() {
        if (mData == null) return;
        calcMinMax();
        calculateOffsets();
        invalidate();
    }

    protected abstract void calcMinMax();

    protected abstract void calculateOffsets();

    // ---- settings ---------------------------------------------------------------------------

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public void setNoDataTextTypeface(Typeface tf) {
        mInfoPaint.setTypeface(tf);
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighLightPerTapEnabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    @Deprecated
    public void setMarkerView(IMarker v) {
        setMarker(v);
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public boolean isDrawMarkersEnabled() {
        return mDrawMarkers;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public int getMaxVisibleCount() {
        return mMaxVisibleCount;
    }

    /** Extra space around the drawing area, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = Utils.convertDpToPixel(left);
        mExtraTopOffset = Utils.convertDpToPixel(top);
        mExtraRightOffset = Utils.convertDpToPixel(right);
        mExtraBottomOffset = Utils.convertDpToPixel(bottom);
    }

    protected float[] getExtraOffsets() {
        return new float[]{mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset};
    }

    /** No animation in this stand-in: the chart is simply drawn in its final state. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    // ---- selection --------------------------------------------------------------------------

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(x, dataSetIndex, true);
    }

    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        if (mData == null || dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount()) {
            highlightValue(null, callListener);
        } else {
            highlightValue(new Highlight(x, Float.NaN, dataSetIndex), callListener);
        }
    }

    public void highlightValue(Highlight high) {
        highlightValue(high, false);
    }

    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high == null || mData == null) {
            mIndicesToHighlight = null;
            high = null;
        } else {
            e = mData.getEntryForHighlight(high);
            if (e == null) {
                mIndicesToHighlight = null;
                high = null;
            } else {
                mIndicesToHighlight = new Highlight[]{high};
            }
        }
        if (callListener && mSelectionListener != null) {
            if (valuesToHighlight()) {
                mSelectionListener.onValueSelected(e, high);
            } else {
                mSelectionListener.onNothingSelected();
            }
        }
        invalidate();
    }

    /** The value nearest to a touched point, or null. */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where a selected value is drawn, in pixels. */
    protected abstract float[] getMarkerPosition(Highlight high);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        // Only taps are handled in this stub: a press and release within the touch slop selects
        // the nearest value, or clears the selection when that value is already selected. The
        // library's touch listener also drags, pinch-zooms and flings, none of which happen here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop) {
                    performClick();
                    if (mHighLightPerTapEnabled) {
                        Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                        if (h == null || (valuesToHighlight() && h.equalTo(mIndicesToHighlight[0]))) {
                            highlightValue(null, true);
                        } else {
                            highlightValue(h, true);
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // ---- layout and drawing -----------------------------------------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) Utils.convertDpToPixel(50f);
        setMeasuredDimension(
                Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            mViewPortHandler.setChartDimens(w, h);
        }
        notifyDataSetChanged();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        calcMinMax();
        calculateOffsets();
        drawChart(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    /** Draws axes, grid and data. */
    protected abstract void drawChart(Canvas canvas);

    protected void drawDescription(Canvas c) {
        if (mDescription == null || !mDescription.isEnabled() || TextUtils.isEmpty(mDescription.getText())) {
            return;
        }
        mDescPaint.setTypeface(mDescription.getTypeface());
        mDescPaint.setTextSize(mDescription.getTextSize());
        mDescPaint.setColor(mDescription.getTextColor());
        mDescPaint.setTextAlign(mDescription.getTextAlign());
        float x, y;
        if (mDescription.getPosition() != null) {
            x = mDescription.getPosition().x;
            y = mDescription.getPosition().y;
        } else {
            x = getWidth() - mViewPortHandler.offsetRight() - mDescription.getXOffset();
            y = getHeight() - mViewPortHandler.offsetBottom() - mDescription.getYOffset();
        }
        c.drawText(mDescription.getText(), x, y, mDescPaint);
    }

    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !mDrawMarkers || !valuesToHighlight()) {
            return;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(highlight);
            if (e == null) continue;
            float[] pos = getMarkerPosition(highlight);
            if (!mViewPortHandler.isInBoundsX(pos[0]) || !mViewPortHandler.isInBoundsY(pos[1])) continue;
            mMarker.refreshContent(e, highlight);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    // ---- legend -----------------------------------------------------------------------------

    /** One legend item: a label and the colour of its form. */
    protected static final class LegendItem {
        final String label;
        final int color;

        LegendItem(String label, int color) {
            this.label = label;
            this.color = color;
        }
    }

    protected List<LegendItem> getLegendItems() {
        List<LegendItem> items = new ArrayList<>();
        if (mData == null) return items;
        for (IDataSet<?> set : mData.getDataSets()) {
            // For a stacked set this stub adds one item per stack entry and nothing more. The
            // library also appends the set's own label as a form-less item after the stack items
            // when that label is not null.
            if (set instanceof IBarDataSet && ((IBarDataSet) set).isStacked()) {
                IBarDataSet bars = (IBarDataSet) set;
                String[] labels = bars.getStackLabels();
                for (int i = 0; i < bars.getStackSize(); i++) {
                    String label = labels == null || labels.length == 0 ? null : labels[i % labels.length];
                    items.add(new LegendItem(label, set.getColor(i)));
                }
            } else {
                // This stub gives one item per data set, in its first colour. The library adds one
                // item per colour of the set and puts the label only on the last of them.
                items.add(new LegendItem(set.getLabel(), set.getColor()));
            }
        }
        return items;
    }

    private void prepareLegendPaint() {
        mLegendPaint.setTextSize(mLegend.getTextSize());
        mLegendPaint.setColor(mLegend.getTextColor());
        mLegendPaint.setTypeface(mLegend.getTypeface());
        mLegendPaint.setTextAlign(Paint.Align.LEFT);
    }

    private float itemWidth(LegendItem item) {
        float width = 0f;
        if (mLegend.getForm() != Legend.LegendForm.NONE) {
            width += Utils.convertDpToPixel(mLegend.getFormSize());
            if (item.label != null) width += Utils.convertDpToPixel(mLegend.getFormToTextSpace());
        }
        if (item.label != null) width += mLegendPaint.measureText(item.label);
        return width;
    }

    /** The legend laid out in lines that fit maxWidth; each line lists its items. */
    private List<List<LegendItem>> legendLines(List<LegendItem> items, float maxWidth) {
        List<List<LegendItem>> lines = new ArrayList<>();
        float space = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        List<LegendItem> line = new ArrayList<>();
        float lineWidth = 0f;
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        for (LegendItem item : items) {
            float w = itemWidth(item);
            boolean wrap = vertical || (mLegend.isWordWrapEnabled() && !line.isEmpty() && lineWidth + space + w > maxWidth);
            if (wrap && !line.isEmpty()) {
                lines.add(line);
                line = new ArrayList<>();
                lineWidth = 0f;
            }
            lineWidth += (line.isEmpty() ? 0f : space) + w;
            line.add(item);
        }
        if (!line.isEmpty()) lines.add(line);
        return lines;
    }

    private float lineWidth(List<LegendItem> line) {
        float space = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        float width = 0f;
        for (int i = 0; i < line.size(); i++) width += (i == 0 ? 0f : space) + itemWidth(line.get(i));
        return width;
    }

    private float legendLineHeight() {
        return Math.max(Utils.getLineHeight(mLegendPaint), Utils.convertDpToPixel(mLegend.getFormSize()));
    }

    /** The legend's width and height in pixels. */
    protected float[] getLegendSize() {
        if (!mLegend.isEnabled() || mData == null) return new float[]{0f, 0f};
        prepareLegendPaint();
        List<List<LegendItem>> lines = legendLines(getLegendItems(), getWidth() * mLegend.getMaxSizePercent());
        float width = 0f;
        for (List<LegendItem> line : lines) width = Math.max(width, lineWidth(line));
        float lineSpace = Utils.convertDpToPixel(mLegend.getYEntrySpace());
        float height = lines.isEmpty() ? 0f : lines.size() * legendLineHeight() + (lines.size() - 1) * lineSpace;
        return new float[]{width, height};
    }

    protected void drawLegend(Canvas c) {
        if (!mLegend.isEnabled() || mData == null) return;
        prepareLegendPaint();
        List<List<LegendItem>> lines = legendLines(getLegendItems(), getWidth() * mLegend.getMaxSizePercent());
        if (lines.isEmpty()) return;
        float[] size = getLegendSize();
        boolean inside = mLegend.isDrawInsideEnabled();
        float lineHeight = legendLineHeight();
        float lineSpace = Utils.convertDpToPixel(mLegend.getYEntrySpace());
        float top;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                top = (inside ? mViewPortHandler.contentTop() : 0f) + mLegend.getYOffset();
                break;
            case CENTER:
                top = (getHeight() - size[1]) / 2f;
                break;
            default:
                top = (inside ? mViewPortHandler.contentBottom() : getHeight()) - mLegend.getYOffset() - size[1];
                break;
        }
        float formSize = Utils.convertDpToPixel(mLegend.getFormSize());
        float formToText = Utils.convertDpToPixel(mLegend.getFormToTextSpace());
        float space = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        Paint.FontMetrics fm = mLegendPaint.getFontMetrics();
        Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (List<LegendItem> line : lines) {
            float width = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL ? size[0] : lineWidth(line);
            float x;
            switch (mLegend.getHorizontalAlignment()) {
                case LEFT:
                    x = (inside ? mViewPortHandler.contentLeft() : 0f) + mLegend.getXOffset();
                    break;
                case CENTER:
                    x = (getWidth() - width) / 2f;
                    break;
                default:
                    x = (inside ? mViewPortHandler.contentRight() : getWidth()) - mLegend.getXOffset() - width;
                    break;
            }
            float centerY = top + lineHeight / 2f;
            for (LegendItem item : line) {
                if (mLegend.getForm() != Legend.LegendForm.NONE) {
                    formPaint.setColor(item.color);
                    switch (mLegend.getForm()) {
                        case EMPTY:
                            break;
                        case CIRCLE:
                            formPaint.setStyle(Paint.Style.FILL);
                            c.drawCircle(x + formSize / 2f, centerY, formSize / 2f, formPaint);
                            break;
                        case LINE:
                            formPaint.setStyle(Paint.Style.STROKE);
                            formPaint.setStrokeWidth(Utils.convertDpToPixel(mLegend.getFormLineWidth()));
                            c.drawLine(x, centerY, x + formSize, centerY, formPaint);
                            break;
                        default:
                            formPaint.setStyle(Paint.Style.FILL);
                            c.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, formPaint);
                            break;
                    }
                    x += formSize + (item.label != null ? formToText : 0f);
                }
                if (item.label != null) {
                    c.drawText(item.label, x, centerY - (fm.ascent + fm.descent) / 2f, mLegendPaint);
                    x += mLegendPaint.measureText(item.label);
                }
                x += space;
            }
            top += lineHeight + lineSpace;
        }
    }

    // ---- helpers for subclasses -------------------------------------------------------------

    protected void applyOffsets(float left, float top, float right, float bottom, float minOffset) {
        float[] extra = getExtraOffsets();
        mViewPortHandler.restrainViewPort(
                Math.max(minOffset, left + extra[0]),
                Math.max(minOffset, top + extra[1]),
                Math.max(minOffset, right + extra[2]),
                Math.max(minOffset, bottom + extra[3]));
    }
}
