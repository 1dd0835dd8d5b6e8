// Stand-in for Highcharts Android (com.highsoft.highcharts, not served here; the real one renders
// the JavaScript Highcharts library in a WebView).
// Student_performance sets the chart's type and its outer spacing and plot margins (in dp) here.
package com.highsoft.highcharts.common.hichartsclasses;

/** Chart-wide settings: series type, spacing around the chart and margins around the plot. */
public class HIChart {
    private String type;
    private Number spacingTop;
    private Number spacingLeft;
    private Number spacingRight;
    private Number spacingBottom;
    private Number marginLeft;
    private Number marginRight;
    private Number marginBottom;

    public void setType(String type) {
        this.type = type;
    }

    public void setSpacingTop(Number spacing) {
        spacingTop = spacing;
    }

    public void setSpacingLeft(Number spacing) {
        spacingLeft = spacing;
    }

    public void setSpacingRight(Number spacing) {
        spacingRight = spacing;
    }

    public void setSpacingBottom(Number spacing) {
        spacingBottom = spacing;
    }

    public void setMarginLeft(Number margin) {
        marginLeft = margin;
    }

    public void setMarginRight(Number margin) {
        marginRight = margin;
    }

    public void setMarginBottom(Number margin) {
        marginBottom = margin;
    }

    public Number getSpacingTop() {
        return spacingTop;
    }

    public Number getSpacingLeft() {
        return spacingLeft;
    }

    public Number getSpacingRight() {
        return spacingRight;
    }

    public Number getSpacingBottom() {
        return spacingBottom;
    }

    public Number getMarginLeft() {
        return marginLeft;
    }

    public Number getMarginRight() {
        return marginRight;
    }

    public Number getMarginBottom() {
        return marginBottom;
    }
}
