// Stand-in for Highcharts Android (com.highsoft.highcharts, not served here; the real one renders
// the JavaScript Highcharts library in a WebView).
// Student_performance's column series is one.
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

/** A series of values, one per category. */
public class HISeries {
    private ArrayList<?> data;

    public void setData(ArrayList<?> data) {
        this.data = data;
    }

    public ArrayList<?> getData() {
        return data;
    }
}
