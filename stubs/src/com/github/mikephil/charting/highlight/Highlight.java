// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.0-beta1, not served here).
// The pie chart passes one to Attendance's selection listener.
package com.github.mikephil.charting.highlight;

/** Which slice was touched and its value. */
public class Highlight {
    private final int index;
    private final float value;

    /** Used by PieChart, which lives in another package. */
    public Highlight(int index, float value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public String toString() {
        return "Highlight, slice: " + index + ", value: " + value;
    }
}
