// Stand-in for Highcharts Android (com.highsoft.highcharts, not served here; the real one renders
// the JavaScript Highcharts library in a WebView).
// Student_performance uses one as its series and one as the defaults for all column series.
package com.highsoft.highcharts.common.hichartsclasses;

/**
 * A column series: the padding on each side of a column as a share of its slot, the width of
 * its border (dp), and whether each column gets a colour of its own.
 */
public class HIColumn extends HISeries {
    private Number pointPadding;
    private Number borderWidth;
    private Boolean colorByPoint;

    public void setPointPadding(Number pointPadding) {
        this.pointPadding = pointPadding;
    }

    public void setBorderWidth(Number borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setColorByPoint(Boolean colorByPoint) {
        this.colorByPoint = colorByPoint;
    }

    public Number getPointPadding() {
        return pointPadding;
    }

    public Number getBorderWidth() {
        return borderWidth;
    }

    public Boolean getColorByPoint() {
        return colorByPoint;
    }
}
