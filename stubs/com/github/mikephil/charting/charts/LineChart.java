package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.MarkerView;
import com.github.mikephil.charting.utils.XLabels;

import java.util.ArrayList;

/**
 * Stand-in for MPAndroidChart's LineChart (no registry serves the chart library at this API): it
 * draws the line through its entries, their circles and values, and the x labels; a touch near an
 * entry shows the MarkerView. Styling setters that change nothing drawn only keep their value.
 */
public class LineChart extends BarLineChartBase {
    public static final int PAINT_GRID_BACKGROUND = 4;

    private Paint[] paints = new Paint[8];
    private XLabels xLabels = new XLabels();
    private Legend legend = new Legend();
    private LineData data;
    private MarkerView markerView;
    private Entry highlighted;
    private String description = "";
    private String unit = "";
    private BorderPosition[] borderPositions;
    private int borderColor;
    private float scaleMinX = 1f;
    private float scaleMinY = 1f;
    private boolean startAtZero = true;
    private boolean drawYValues = true;
    private boolean drawBorder = true;
    private boolean invertYAxis;
    private boolean highlightEnabled = true;
    private boolean highlightIndicatorEnabled = true;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void clear() {
        setData(null);
    }

    public Paint getPaint(int which) {
        if (paints[which] == null) {
            paints[which] = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        return paints[which];
    }

    public XLabels getXLabels() {
        return xLabels;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public void setDrawYValues(boolean drawYValues) {
        this.drawYValues = drawYValues;
    }

    /**
     * This border setter and those after it for description, inverted y axis, highlight indicator,
     * drag, scale, pinch zoom and scale minima only store their value; MPAndroidChart applies
     * them.
     */
    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
    }

    public void setBorderPositions(BorderPosition[] borderPositions) {
        this.borderPositions = borderPositions;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setInvertYAxisEnabled(boolean invertYAxis) {
        this.invertYAxis = invertYAxis;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    public void setHighlightIndicatorEnabled(boolean highlightIndicatorEnabled) {
        this.highlightIndicatorEnabled = highlightIndicatorEnabled;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setPinchZoom(boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    public void setScaleMinima(float scaleX, float scaleY) {
        scaleMinX = scaleX;
        scaleMinY = scaleY;
    }

    /**
     * Ignores its arguments and only redraws, while MPAndroidChart moves the viewport to centre on
     * that index and value.
     */
    public void centerViewPort(int xIndex, float yValue) {
        invalidate();
    }

    /**
     * The animate methods here only redraw at once; MPAndroidChart animates over the given
     * duration.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    private float xPos(Entry e) {
        return getWidth() * (e.getXIndex() + 0.5f) / data.getXVals().size();
    }

    private float yPos(Entry e) {
        float min = startAtZero ? 0 : Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (Entry each : data.getDataSet().getYVals()) {
            min = Math.min(min, each.getVal());
            max = Math.max(max, each.getVal());
        }
        float margin = 24 * getResources().getDisplayMetrics().density;
        float ratio = max > min ? (e.getVal() - min) / (max - min) : 0.5f;
        return margin + (getHeight() - 2 * margin) * (1 - ratio);
    }

    /**
     * Only straight segments are drawn, so cubic and fill settings do nothing, and no grid, y
     * axis, legend or description appears, all of which MPAndroidChart draws.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), getPaint(PAINT_GRID_BACKGROUND));
        if (data == null || data.getDataSet().getYVals().isEmpty()) {
            return;
        }
        LineDataSet set = data.getDataSet();
        ArrayList<Entry> entries = set.getYVals();
        float density = getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        paint.setTextSize(xLabels.getTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x = xPos(e);
            float y = yPos(e);
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, paint);
            }
            lastX = x;
            lastY = y;
            float radius = set.getCircleSize() * density / 2;
            if (set.isDrawCirclesEnabled()) {
                canvas.drawCircle(x, y, radius, paint);
            }
            if (drawYValues) {
                canvas.drawText(e.getVal() + unit, x, y - radius - 2 * density, paint);
            }
            canvas.drawText(data.getXVals().get(e.getXIndex()), x, getHeight() - 4 * density, paint);
        }
        if (highlighted != null && markerView != null) {
            paint.setColor(set.getHighLightColor());
            canvas.drawCircle(xPos(highlighted), yPos(highlighted), set.getCircleSize() * density, paint);
            markerView.draw(canvas, xPos(highlighted), yPos(highlighted));
        }
    }

    /**
     * Only a press picks the highlighted entry; dragging and zooming, which MPAndroidChart
     * handles, do nothing here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && highlightEnabled) {
            highlighted = null;
            float slot = getWidth() / (2f * data.getXVals().size());
            for (Entry e : data.getDataSet().getYVals()) {
                if (Math.abs(xPos(e) - event.getX()) <= slot) {
                    highlighted = e;
                    if (markerView != null) {
                        markerView.refreshContent(e, 0);
                    }
                }
            }
            invalidate();
        }
        return true;
    }
}
