package com.github.mikephil.charting.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart's MarkerView (no registry serves the chart library at this API): a
 * view made from a layout that the chart draws over a touched entry, moved by its offsets.
 */
public abstract class MarkerView extends RelativeLayout {
    private float xOffset;
    private float yOffset;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        measureAndLayout();
    }

    private void measureAndLayout() {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void setOffsets(float xOffset, float yOffset) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    public abstract void refreshContent(Entry e, int dataSetIndex);

    public void draw(Canvas canvas, float posX, float posY) {
        measureAndLayout();
        canvas.save();
        canvas.translate(posX + xOffset, posY + yOffset);
        draw(canvas);
        canvas.restore();
    }
}
