/*
 * Shows an untitled progress dialog with the message and returns it, so the caller can dismiss it
 * later.
 */
package com.alsavo.baseui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class DDAlert {
    public static Dialog showAlertProgress(Context context, String message) {
        return ProgressDialog.show(context, null, message);
    }
}
