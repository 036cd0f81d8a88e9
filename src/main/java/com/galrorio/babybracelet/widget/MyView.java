/*
 * A view that forwards each touch event it receives to an optional listener and always consumes
 * the event.
 */
package com.galrorio.babybracelet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 覆盖在图表上, 把触摸事件交给监听者
 */
public class MyView extends View {
    private MyViewTouchListener myViewTouchListener;

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyViewTouchListener(MyViewTouchListener myViewTouchListener) {
        this.myViewTouchListener = myViewTouchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (myViewTouchListener != null) {
            myViewTouchListener.mTouch(event);
        }
        // Returning true even without a listener claims the whole gesture, so later move and up
        // events also come here and views beneath get no touches.
        return true;
    }

    public interface MyViewTouchListener {
        void mTouch(MotionEvent event);
    }
}
