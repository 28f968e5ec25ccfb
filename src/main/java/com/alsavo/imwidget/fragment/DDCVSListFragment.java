package com.alsavo.imwidget.fragment;

import io.rong.imkit.fragment.UriFragment;

/**
 * The conversation list; the caller sets its Uri before attaching it.
 */
public class DDCVSListFragment extends UriFragment {

    public static DDCVSListFragment newInstance() {
        return new DDCVSListFragment();
    }
}
