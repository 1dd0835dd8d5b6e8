// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.0-beta1, not served here).
// Attendance reads the value back from an entry's text.
package com.github.mikephil.charting.data;

/** One value of a chart. */
public class Entry {
    private final float y;

    Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }

    /** Ends with the value, after the text "(sum): ". */
    @Override
    public String toString() {
        return "Entry, y (sum): " + y;
    }
}
