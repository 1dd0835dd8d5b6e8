// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.0-beta1, not served here).
// Attendance sets up the pie chart's legend.
package com.github.mikephil.charting.components;

/**
 * Where and how spaced the legend goes. The stand-in chart keeps these settings but draws no
 * legend: the pie entries carry no labels for it to show.
 */
public class Legend {
    private LegendPosition position;
    private float xEntrySpace;
    private float yEntrySpace;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    /** Where the legend sits. */
    public enum LegendPosition {
        RIGHT_OF_CHART
    }
}
