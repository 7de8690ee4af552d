// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry here serves;
// written from what the app calls, keeping the library's public names.
// A bar: one y value, or several stacked values whose sum is the bar's height.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private float[] yVals;
    private float negativeSum;
    private float positiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        setVals(vals);
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        setVals(vals);
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) {
            for (float v : vals) sum += v;
        }
        return sum;
    }

    public float[] getYVals() {
        return yVals;
    }

    public void setVals(float[] vals) {
        yVals = vals;
        setY(sum(vals));
        negativeSum = 0f;
        positiveSum = 0f;
        if (vals != null) {
            for (float v : vals) {
                if (v <= 0f) negativeSum += -v; else positiveSum += v;
            }
        }
    }

    public boolean isStacked() {
        return yVals != null;
    }

    public float getNegativeSum() {
        return isStacked() ? negativeSum : (getY() < 0 ? -getY() : 0f);
    }

    public float getPositiveSum() {
        return isStacked() ? positiveSum : Math.max(getY(), 0f);
    }

    @Override
    public BarEntry copy() {
        BarEntry copy = new BarEntry(getX(), getY(), getData());
        if (yVals != null) copy.setVals(yVals.clone());
        return copy;
    }
}
