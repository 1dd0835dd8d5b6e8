// Stand-in for Highcharts Android (com.highsoft.highcharts, not served here; the real one renders
// the JavaScript Highcharts library in a WebView).
// Student_performance turns the credits off.
package com.highsoft.highcharts.common.hichartsclasses;

/** Whether the chart shows a credits line; the stand-in view draws none. */
public class HICredits {
    private Boolean enabled;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
