/*
 * A dialog in the dialog style whose only content is a default ProgressBar spinner, with no text
 * or buttons.
 */
package com.galrorio.babybracelet.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.galrorio.babybracelet.R;

/**
 * 等待框
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(new ProgressBar(context));
    }
}
