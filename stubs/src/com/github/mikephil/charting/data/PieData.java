// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.0-beta1, not served here).
// Attendance hands the pie chart its data set in one.
package com.github.mikephil.charting.data;

/** The data of a pie chart: one data set. */
public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
