// Stand-in for Highcharts Android (com.highsoft.highcharts, not served here; the real one renders
// the JavaScript Highcharts library in a WebView).
// Student_performance sets up its category axis.
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

/** The category axis: one label per column, and a title. */
public class HIXAxis {
    private ArrayList<String> categories;
    private HITitle title;

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public void setTitle(HITitle title) {
        this.title = title;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }

    public HITitle getTitle() {
        return title;
    }
}
