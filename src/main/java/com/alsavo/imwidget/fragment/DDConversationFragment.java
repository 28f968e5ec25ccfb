/*
 * A UriFragment subclass that adds no behaviour of its own.
 */
package com.alsavo.imwidget.fragment;

import io.rong.imkit.fragment.UriFragment;

public class DDConversationFragment extends UriFragment {
}
