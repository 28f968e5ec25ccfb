/*
 * Chat screen attached by the container for users who are not customer-service staff; newInstance
 * passes no arguments, and the container sets its URI afterwards.
 */
package com.alsavo.im.service.ui;

import android.widget.FrameLayout;

import com.alsavo.imwidget.fragment.DDConversationFragment;

/**
 * 说明:(客服聊天界面)
 */

public class DDServiceConversationFragment extends DDConversationFragment {
    FrameLayout root;


    public static DDServiceConversationFragment newInstance() {
        return new DDServiceConversationFragment();
    }
}
