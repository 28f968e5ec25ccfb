package com.alsavo.commons.v3.context;

import android.content.Context;

/**
 * The Android context that generated views are made in.
 */
public class DDViewContext {
    public Context mContext;

    public DDViewContext(Context context) {
        mContext = context;
    }
}
