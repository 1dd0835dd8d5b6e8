// Stand-in for Highcharts Android (com.highsoft.highcharts, not served here; the real one renders
// the JavaScript Highcharts library in a WebView).
// Student_performance sets up its value axis.
package com.highsoft.highcharts.common.hichartsclasses;

/** The value axis: range, tick step, line width (dp) and title. */
public class HIYAxis {
    private Number min;
    private Number max;
    private Number tickInterval;
    private Number lineWidth;
    private HITitle title;

    public void setMin(Number min) {
        this.min = min;
    }

    public void setMax(Number max) {
        this.max = max;
    }

    public void setTickInterval(Number tickInterval) {
        this.tickInterval = tickInterval;
    }

    public void setLineWidth(Number lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setTitle(HITitle title) {
        this.title = title;
    }

    public Number getMin() {
        return min;
    }

    public Number getMax() {
        return max;
    }

    public Number getTickInterval() {
        return tickInterval;
    }

    public Number getLineWidth() {
        return lineWidth;
    }

    public HITitle getTitle() {
        return title;
    }
}
