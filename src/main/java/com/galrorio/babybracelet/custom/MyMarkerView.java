/*
 * The chart shows this view over a tapped entry and first calls refreshContent with that entry, so
 * the text view shows that entry's value.
 */
package com.galrorio.babybracelet.custom;

import android.content.Context;
import android.widget.TextView;

import com.galrorio.babybracelet.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MarkerView;

/**
 * 图表上点击的体温值
 */
public class MyMarkerView extends MarkerView {
    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout passed in must contain tvContent, or this lookup gives null and
        // refreshContent fails.
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, int dataSetIndex) {
        // Concatenating with an empty string turns the entry's numeric value into its text form.
        tvContent.setText("" + e.getVal());
    }
}
