/*
 * An alert with the ble_disconnected message and one OK button; because the listener is null, OK
 * only closes the dialog.
 */
package com.galrorio.babybracelet.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.galrorio.babybracelet.R;

/**
 * 手环断开提示
 */
public class DisconnectDialog extends AlertDialog {

    public DisconnectDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.ble_disconnected));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
    }
}
