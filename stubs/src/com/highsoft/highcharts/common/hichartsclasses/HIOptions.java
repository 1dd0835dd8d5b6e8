// Stand-in for Highcharts Android (com.highsoft.highcharts, not served here; the real one renders
// the JavaScript Highcharts library in a WebView).
// Student_performance puts its whole chart in one.
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

/** Everything a chart view draws. */
public class HIOptions {
    private HIChart chart;
    private HIExporting exporting;
    private HICredits credits;
    private HITitle title;
    private HISubtitle subtitle;
    private ArrayList<HIXAxis> xAxis;
    private ArrayList<HIYAxis> yAxis;
    private HIPlotOptions plotOptions;
    private ArrayList<HISeries> series;

    public void setChart(HIChart chart) {
        this.chart = chart;
    }

    /**
     * Exporting and credits are only stored here: this class has no getter for either, so nothing
     * reads them back, whereas in Highcharts these settings reach the rendered chart.
     */
    public void setExporting(HIExporting exporting) {
        this.exporting = exporting;
    }

    public void setCredits(HICredits credits) {
        this.credits = credits;
    }

    public void setTitle(HITitle title) {
        this.title = title;
    }

    public void setSubtitle(HISubtitle subtitle) {
        this.subtitle = subtitle;
    }

    public void setXAxis(ArrayList<HIXAxis> xAxis) {
        this.xAxis = xAxis;
    }

    public void setYAxis(ArrayList<HIYAxis> yAxis) {
        this.yAxis = yAxis;
    }

    public void setPlotOptions(HIPlotOptions plotOptions) {
        this.plotOptions = plotOptions;
    }

    public void setSeries(ArrayList<HISeries> series) {
        this.series = series;
    }

    public HIChart getChart() {
        return chart;
    }

    public HITitle getTitle() {
        return title;
    }

    public HISubtitle getSubtitle() {
        return subtitle;
    }

    public ArrayList<HIXAxis> getXAxis() {
        return xAxis;
    }

    public ArrayList<HIYAxis> getYAxis() {
        return yAxis;
    }

    public HIPlotOptions getPlotOptions() {
        return plotOptions;
    }

    public ArrayList<HISeries> getSeries() {
        return series;
    }
}
