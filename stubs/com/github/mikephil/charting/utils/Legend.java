package com.github.mikephil.charting.utils;

/** Stand-in for MPAndroidChart's Legend (no registry serves the chart library at this API): it keeps its styling. */
public class Legend {

    public enum LegendForm {
        LINE
    }

    private LegendForm form = LegendForm.LINE;
    private float textSize = 9f;
    private int textColor;
    private float formSize = 8f;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }
}
