// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.0-beta1, not served here).
// Attendance shows the present/absent totals in one, inflated from its layout.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;
import java.util.Locale;

/**
 * Draws the pie plainly: slices clockwise from the top, each as large as its share of the total,
 * labelled with its percentage or value, an optional hole with a see-through ring and centre
 * text, and the description at the bottom right. Sizes are in dp. A touch lifted on a slice
 * tells the listener which entry it was. The chart does not rotate, draws no legend and no
 * entry labels (the entries have none).
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Legend legend = new Legend();
    private PieData data;
    private OnChartValueSelectedListener listener;
    private String description = "";
    private float descriptionTextSize = 12f;
    private boolean rotationEnabled = true;
    private boolean usePercentValues;
    private float holeRadius;
    private int transparentCircleAlpha;
    private String centerText = "";
    private float centerTextSize = 12f;
    private boolean drawEntryLabels = true;
    private float entryLabelTextSize = 12f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionTextSize(float size) {
        descriptionTextSize = size;
    }

    /**
     * The flag is stored but never read, so the pie never turns under a drag, unlike
     * MPAndroidChart, where rotation is on by default and a finger can spin the pie.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    /** The hole's radius in percent of the pie's; 0 or less leaves no hole. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** Alpha (0 to 255) of the white ring just outside the hole. */
    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setCenterText(String text) {
        centerText = text;
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    /**
     * This flag and the entry label text size are kept but never used, so no entry label is ever
     * drawn, unlike MPAndroidChart, which draws each entry's label on its slice when this is on.
     */
    public void setDrawEntryLabels(boolean draw) {
        drawEntryLabels = draw;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    /**
     * The legend can be configured through this getter but is never drawn in this stub, unlike
     * MPAndroidChart, which draws it beside the pie.
     */
    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(PieData data) {
        this.data = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        float total = total();
        float cx = centerX();
        float cy = centerY();
        float radius = radius();
        if (total > 0 && radius > 0) {
            PieDataSet set = data.getDataSet();
            List<PieEntry> entries = set.getEntries();
            List<Integer> colors = set.getColors();
            float inner = holeRadiusPx();
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            paint.setStyle(Paint.Style.FILL);
            float start = 270f;
            for (int i = 0; i < entries.size(); i++) {
                float sweep = 360f * share(entries.get(i)) / total;
                paint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
                canvas.drawArc(oval, start, sweep, true, paint);
                start += sweep;
            }
            if (set.getSliceSpace() > 0 && entries.size() > 1) {
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(set.getSliceSpace() * dp);
                start = 270f;
                for (PieEntry entry : entries) {
                    double angle = Math.toRadians(start);
                    canvas.drawLine(cx, cy, cx + radius * (float) Math.cos(angle),
                            cy + radius * (float) Math.sin(angle), paint);
                    start += 360f * share(entry) / total;
                }
            }
            if (inner > 0) {
                if (transparentCircleAlpha > 0) {
                    paint.setColor(Color.argb(transparentCircleAlpha, 255, 255, 255));
                    canvas.drawCircle(cx, cy, Math.min(radius, inner + radius * 0.05f), paint);
                }
                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, inner, paint);
            }
            paint.setColor(Color.WHITE);
            paint.setTextSize(set.getValueTextSize() * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            float labelRadius = inner + (radius - inner) * 0.6f;
            start = 270f;
            for (PieEntry entry : entries) {
                float sweep = 360f * share(entry) / total;
                if (sweep > 0) {
                    double mid = Math.toRadians(start + sweep / 2);
                    String text = usePercentValues
                            ? String.format(Locale.US, "%.1f %%", 100f * share(entry) / total)
                            : String.format(Locale.US, "%.1f", entry.getY());
                    float x = cx + labelRadius * (float) Math.cos(mid);
                    float y = cy + labelRadius * (float) Math.sin(mid);
                    canvas.drawText(text, x, y + paint.getTextSize() / 3, paint);
                }
                start += sweep;
            }
        }
        paint.setColor(Color.BLACK);
        if (centerText != null && !centerText.isEmpty()) {
            paint.setTextSize(centerTextSize * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText, cx, cy + paint.getTextSize() / 3, paint);
        }
        if (description != null && !description.isEmpty()) {
            paint.setTextSize(descriptionTextSize * dp);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - 4 * dp,
                    getHeight() - getPaddingBottom() - 4 * dp, paint);
        }
    }

    /** Reports the slice under a lifted finger, or none when lifted off the pie or in the hole. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        // Only a lifted finger is handled, and it just tells the listener; the tapped slice is not
        // drawn highlighted, unlike MPAndroidChart, which by default marks the slice it reports.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            int index = sliceAt(event.getX(), event.getY());
            if (index < 0) {
                listener.onNothingSelected();
            } else {
                PieEntry entry = data.getDataSet().getEntries().get(index);
                listener.onValueSelected(entry, new Highlight(index, entry.getY()));
            }
        }
        return true;
    }

    private int sliceAt(float x, float y) {
        float total = total();
        float dx = x - centerX();
        float dy = y - centerY();
        double distance = Math.hypot(dx, dy);
        if (total <= 0 || distance > radius() || distance < holeRadiusPx()) {
            return -1;
        }
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) - 270 + 720) % 360;
        List<PieEntry> entries = data.getDataSet().getEntries();
        float end = 0;
        int last = -1;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * share(entries.get(i)) / total;
            end += sweep;
            if (sweep > 0) {
                last = i;
                if (angle < end) {
                    return i;
                }
            }
        }
        return last;
    }

    private float total() {
        float total = 0;
        if (data != null && data.getDataSet() != null) {
            for (PieEntry entry : data.getDataSet().getEntries()) {
                total += share(entry);
            }
        }
        return total;
    }

    /** A slice's size; negative values get none. */
    private static float share(PieEntry entry) {
        return Math.max(0f, entry.getY());
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    private float radius() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(width, height) / 2f - 4 * getResources().getDisplayMetrics().density;
    }

    private float holeRadiusPx() {
        return holeRadius > 0 ? radius() * Math.min(holeRadius, 100f) / 100f : 0f;
    }
}
