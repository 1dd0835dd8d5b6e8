// Stand-in for Highcharts Android (com.highsoft.highcharts, not served here; the real one renders
// the JavaScript Highcharts library in a WebView).
// Student_performance sets the column defaults here.
package com.highsoft.highcharts.common.hichartsclasses;

/** Defaults for series by type; a series' own settings win. */
public class HIPlotOptions {
    private HIColumn column;

    public void setColumn(HIColumn column) {
        this.column = column;
    }

    public HIColumn getColumn() {
        return column;
    }
}
