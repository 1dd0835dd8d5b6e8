// Stand-in for Highcharts Android (com.highsoft.highcharts, not served here; the real one renders
// the JavaScript Highcharts library in a WebView).
// Student_performance sets its text.
package com.highsoft.highcharts.common.hichartsclasses;

/** The subtitle, drawn under the chart's title. */
public class HISubtitle {
    private String text;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
