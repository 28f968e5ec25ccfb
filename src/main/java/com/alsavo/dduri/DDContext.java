package com.alsavo.dduri;

import android.content.Context;

/**
 * What a uri is opened from.
 */
public class DDContext {
    public Context mContext;

    public DDContext(Context context) {
        mContext = context;
    }
}
