// Stand-in for Highcharts Android (com.highsoft.highcharts, not served here; the real one renders
// the JavaScript Highcharts library in a WebView).
// Student_performance turns exporting off.
package com.highsoft.highcharts.common.hichartsclasses;

/** Whether the chart offers its export menu; the stand-in view has none to offer. */
public class HIExporting {
    private Boolean enabled;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
