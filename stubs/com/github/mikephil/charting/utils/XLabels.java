package com.github.mikephil.charting.utils;

/** Stand-in for MPAndroidChart's XLabels (no registry serves the chart library at this API): how the x labels are drawn. */
public class XLabels {

    public enum XLabelPosition {
        BOTTOM
    }

    private XLabelPosition position = XLabelPosition.BOTTOM;
    private float textSize = 10f;
    private int spaceBetweenLabels = 4;

    public void setPosition(XLabelPosition position) {
        this.position = position;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setSpaceBetweenLabels(int spaceBetweenLabels) {
        this.spaceBetweenLabels = spaceBetweenLabels;
    }
}
