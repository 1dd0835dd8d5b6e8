// Stand-in for Highcharts Android (com.highsoft.highcharts, not served here; the real one renders
// the JavaScript Highcharts library in a WebView).
// Student_performance inflates one from its layout and gives it the options of a column chart.
package com.highsoft.highcharts.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;

import java.util.Collections;
import java.util.List;

/**
 * Draws the options plainly as a column chart: title and subtitle on top, then the plot, placed
 * by the chart's margins where given and its spacing otherwise (all in dp), with one column per
 * value of the first series, the first y axis's range, grid lines and title on the left, and the
 * first x axis's categories under the columns (slanted when too wide) and its title at the bottom.
 */
public class HIChartView extends View {
    /**
     * A fixed palette, unlike Highcharts, which takes series colours from its theme.
     */
    private static final int[] COLORS = {
        Color.rgb(52, 120, 200), Color.rgb(230, 110, 50), Color.rgb(60, 170, 90),
        Color.rgb(200, 60, 80), Color.rgb(130, 90, 190), Color.rgb(40, 170, 180),
        Color.rgb(220, 180, 40), Color.rgb(120, 120, 120)
    };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private HIOptions options;

    public HIChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOptions(HIOptions options) {
        this.options = options;
        invalidate();
    }

    /**
     * Nothing here draws a legend or credits, which Highcharts shows by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (options == null) {
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        HIChart chart = options.getChart() != null ? options.getChart() : new HIChart();
        float top = dp * size(chart.getSpacingTop(), 10);
        top = drawCentred(canvas, text(options.getTitle()), top, 16 * dp, Color.BLACK);
        top = drawCentred(canvas, options.getSubtitle() == null ? null
                : options.getSubtitle().getText(), top, 12 * dp, Color.DKGRAY);
        float plotTop = top + 10 * dp;
        float plotLeft = dp * size(chart.getMarginLeft(), size(chart.getSpacingLeft(), 10) + 40);
        float plotRight = getWidth()
                - dp * size(chart.getMarginRight(), size(chart.getSpacingRight(), 10));
        // Spacing bottom defaults to 10 here; Highcharts defaults it to 15.
        float plotBottom = getHeight()
                - dp * size(chart.getMarginBottom(), size(chart.getSpacingBottom(), 10) + 40);
        if (plotRight <= plotLeft || plotBottom <= plotTop) {
            return;
        }

        // Only the first series is drawn; Highcharts draws every series in the options.
        HISeries series = first(options.getSeries());
        List<?> data = series == null || series.getData() == null
                ? Collections.emptyList() : series.getData();
        HIXAxis xAxis = first(options.getXAxis());
        List<?> categories = xAxis == null || xAxis.getCategories() == null
                ? Collections.emptyList() : xAxis.getCategories();
        HIYAxis yAxis = first(options.getYAxis());
        if (yAxis == null) {
            yAxis = new HIYAxis();
        }
        double dataMax = 0;
        for (Object value : data) {
            if (!Double.isNaN(value(value))) {
                dataMax = Math.max(dataMax, value(value));
            }
        }
        // With no min or max set, the axis runs from 0 to the largest value, so negative values
        // get no visible column; Highcharts fits the axis to the data and ends it on a tick.
        double min = num(yAxis.getMin(), 0);
        double max = num(yAxis.getMax(), dataMax);
        if (max <= min) {
            max = min + 1;
        }
        double tick = num(yAxis.getTickInterval(), (max - min) / 4);
        if (!(tick > 0) || (max - min) / tick > 1000) {
            tick = max - min;
        }
        float plotHeight = plotBottom - plotTop;

        // grid lines with their values, skipping a value that would overlap the one below it
        paint.setTextSize(10 * dp);
        paint.setTextAlign(Paint.Align.RIGHT);
        float lastLabel = Float.MAX_VALUE;
        for (int i = 0; min + i * tick <= max + tick * 1e-6; i++) {
            double v = min + i * tick;
            float y = plotBottom - share(v, min, max) * plotHeight;
            paint.setColor(Color.LTGRAY);
            paint.setStrokeWidth(1);
            canvas.drawLine(plotLeft, y, plotRight, y, paint);
            if (lastLabel - y >= paint.getTextSize()) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(label(v), plotLeft - 4 * dp, y + paint.getTextSize() / 3, paint);
                lastLabel = y;
            }
        }
        float lineWidth = size(yAxis.getLineWidth(), 0);
        if (lineWidth > 0) {
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(lineWidth * dp);
            canvas.drawLine(plotLeft, plotTop, plotLeft, plotBottom, paint);
        }
        String yTitle = text(yAxis.getTitle());
        if (yTitle != null) {
            float x = dp * (size(chart.getSpacingLeft(), 10) + 12);
            float y = (plotTop + plotBottom) / 2;
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(12 * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.save();
            canvas.rotate(-90, x, y);
            canvas.drawText(yTitle, x, y, paint);
            canvas.restore();
        }

        // the columns, from 0 (or the nearer end of the axis) to their value
        int slots = Math.max(data.size(), categories.size());
        if (slots > 0) {
            HIColumn defaults = options.getPlotOptions() == null || options.getPlotOptions()
                    .getColumn() == null ? new HIColumn() : options.getPlotOptions().getColumn();
            HIColumn own = series instanceof HIColumn ? (HIColumn) series : new HIColumn();
            double padding = num(own.getPointPadding(), num(defaults.getPointPadding(), 0.1));
            float border = dp * size(own.getBorderWidth(), size(defaults.getBorderWidth(), 0));
            Boolean byPoint = own.getColorByPoint() != null
                    ? own.getColorByPoint() : defaults.getColorByPoint();
            float slot = (plotRight - plotLeft) / slots;
            float width = Math.max(1, slot * (float) (1 - 2 * padding));
            float base = plotBottom - share(0, min, max) * plotHeight;
            for (int i = 0; i < data.size(); i++) {
                double v = value(data.get(i));
                if (Double.isNaN(v)) {
                    continue;
                }
                float y = plotBottom - share(v, min, max) * plotHeight;
                float left = plotLeft + slot * i + (slot - width) / 2;
                paint.setStyle(Paint.Style.FILL);
                int color = Boolean.TRUE.equals(byPoint) ? COLORS[i % COLORS.length] : COLORS[0];
                paint.setColor(color);
                float columnTop = Math.min(y, base);
                float columnBottom = Math.max(y, base);
                canvas.drawRect(left, columnTop, left + width, columnBottom, paint);
                if (border > 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(border);
                    paint.setColor(Color.WHITE);
                    canvas.drawRect(left, columnTop, left + width, columnBottom, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
            }

            // the category labels: level when they fit their slot, else slanted down to the left
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(10 * dp);
            float labelTop = plotBottom + 4 * dp;
            for (int i = 0; i < categories.size(); i++) {
                String category = String.valueOf(categories.get(i));
                float x = plotLeft + slot * (i + 0.5f);
                if (paint.measureText(category) <= slot) {
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(category, x, labelTop + paint.getTextSize(), paint);
                } else {
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.save();
                    canvas.rotate(-45, x, labelTop);
                    canvas.drawText(category, x, labelTop + paint.getTextSize() / 3, paint);
                    canvas.restore();
                }
            }
        }
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(1);
        canvas.drawLine(plotLeft, plotBottom, plotRight, plotBottom, paint);

        String xTitle = xAxis == null ? null : text(xAxis.getTitle());
        if (xTitle != null) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(12 * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(xTitle, (plotLeft + plotRight) / 2,
                    getHeight() - dp * size(chart.getSpacingBottom(), 10), paint);
        }
    }

    /** Draws a line of text centred across the view below top; returns the new top. */
    private float drawCentred(Canvas canvas, String text, float top, float size, int color) {
        if (text == null || text.isEmpty()) {
            return top;
        }
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, getWidth() / 2f, top + size, paint);
        return top + size * 1.3f;
    }

    private static String text(HITitle title) {
        return title == null || title.getText() == null || title.getText().isEmpty()
                ? null : title.getText();
    }

    private static <T> T first(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    private static double num(Number n, double fallback) {
        return n == null ? fallback : n.doubleValue();
    }

    private static float size(Number n, float fallback) {
        return n == null ? fallback : n.floatValue();
    }

    /** A data value as a number; anything but a number is no value (NaN). */
    private static double value(Object o) {
        // Points given as arrays or objects are skipped here, though Highcharts accepts both
        // forms.
        return o instanceof Number ? ((Number) o).doubleValue() : Double.NaN;
    }

    /** How far up the axis a value is, from 0 at min to 1 at max, kept within the axis. */
    private static float share(double v, double min, double max) {
        return (float) ((Math.max(min, Math.min(max, v)) - min) / (max - min));
    }

    /** A grid value without a trailing ".0" when it is whole. */
    private static String label(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf((float) v);
    }
}
