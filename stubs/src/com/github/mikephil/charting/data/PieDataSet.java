// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.0-beta1, not served here).
// Attendance puts its pie entries and slice colours in one.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.Collections;
import java.util.List;

/**
 * The slices of a pie with their colours (repeated when there are more slices than colours),
 * the gap between slices and the size of the value labels, both in dp.
 */
public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = Collections.singletonList(Color.GRAY);
    private float sliceSpace;
    private float valueTextSize = 12f;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setSliceSpace(float space) {
        // Kept as given here; MPAndroidChart clamps the space to 0 to 20 dp.
        sliceSpace = space;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
