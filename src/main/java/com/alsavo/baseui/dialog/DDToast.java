/*
 * Shows the message as a short-duration toast in the given context.
 */
package com.alsavo.baseui.dialog;

import android.content.Context;
import android.widget.Toast;

public class DDToast {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
