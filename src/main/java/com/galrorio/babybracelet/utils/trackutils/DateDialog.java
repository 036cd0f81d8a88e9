/*
 * Builds a dialog with a DatePicker above an OK button. The picker starts at the given date; OK
 * closes the dialog and then passes the picked date as strings, along with callBack, to listener.
 * The window size is a fraction of the width and height passed in.
 */
package com.galrorio.babybracelet.utils.trackutils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

/**
 * 日期选择框: OK hands the picked year, month (1-based) and day to the PriorityListener
 */
public class DateDialog extends Dialog {

    public interface PriorityListener {
        void refreshPriorityUI(String year, String month, String day, CallBack back);
    }

    public interface CallBack {
        void execute();
    }

    public DateDialog(Context context, final PriorityListener listener, final CallBack callBack, int year, int month,
                      int day, int width, int height, String title, int type) {
        super(context);
        setTitle(title);
        final DatePicker datePicker = new DatePicker(context);
        // month arrives 1-based but DatePicker counts from 0, so 3 becomes 2 here.
        datePicker.init(year, month - 1, day, null);
        Button okBtn = new Button(context);
        okBtn.setText(android.R.string.ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The month goes back to 1-based and nothing is zero-padded, so picker month 2 and
                // day 5 are sent as "3" and "5".
                listener.refreshPriorityUI(datePicker.getYear() + "", (datePicker.getMonth() + 1) + "",
                        datePicker.getDayOfMonth() + "", callBack);
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(okBtn);
        setContentView(layout);
        // Integer division sizes the window at 90% of width and 80% of height, so 1080 by 1920
        // gives 972 by 1536.
        getWindow().setLayout(width * 9 / 10, height * 4 / 5);
    }
}
