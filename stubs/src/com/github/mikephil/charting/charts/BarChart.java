// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.0-beta1, not served here).
// Student_performance only declares a field of this type and never shows one.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A bar chart view; draws nothing here. */
public class BarChart extends View {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
