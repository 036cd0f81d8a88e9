package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for MPAndroidChart's BarLineChartBase (no registry serves the chart library at this API). */
public abstract class BarLineChartBase extends View {

    public enum BorderPosition {
        BOTTOM
    }

    /**
     * Draws no chart in this stub, whereas MPAndroidChart's class draws the chart itself.
     */
    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
