// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.0-beta1, not served here).
// Attendance makes one entry per pie slice.
package com.github.mikephil.charting.data;

/** The value of one pie slice, with an object of the caller's own. */
public class PieEntry extends Entry {
    private final Object data;

    public PieEntry(float value, Object data) {
        super(value);
        this.data = data;
    }
}
