package com.github.mikephil.charting.data;

import java.util.ArrayList;

/** Stand-in for MPAndroidChart's LineData (no registry serves the chart library at this API): x labels and one data set. */
public class LineData {
    private ArrayList<String> xVals;
    private LineDataSet dataSet;

    public LineData(ArrayList<String> xVals, LineDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public ArrayList<String> getXVals() {
        return xVals;
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }
}
