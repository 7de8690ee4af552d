/*
 * An axis formatter that returns the label at the integer-truncated axis value, e.g. 2.0 gives
 * labels[2].
 */
package app.charts;

import t5.a_2;
import v5.d_2;

public class StringAxisFormatter implements d_2 {
    private String[] labels;

    public StringAxisFormatter(String[] labels) {
        this.labels = labels;
    }

    @Override
    public String a(float value, a_2 axis) {
        return this.labels[(int) value];
    }
}
