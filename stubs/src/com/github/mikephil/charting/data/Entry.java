// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.0-beta1, not served here).
// Attendance reads the selected slice's value back from it.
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

    @Override
    public String toString() {
        return "Entry, y: " + y;
    }
}
