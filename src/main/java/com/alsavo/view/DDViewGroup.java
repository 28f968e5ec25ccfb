package com.alsavo.view;

import android.view.ViewGroup;

/**
 * A generated view group over the Android view that holds its children.
 */
public class DDViewGroup {
    protected ViewGroup mView;

    public DDViewGroup(ViewGroup view) {
        mView = view;
    }

    public ViewGroup getView() {
        return mView;
    }
}
