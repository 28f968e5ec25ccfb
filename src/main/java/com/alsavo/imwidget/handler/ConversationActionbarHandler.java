package com.alsavo.imwidget.handler;

import android.support.annotation.DrawableRes;

/**
 * Sets a conversation's action bar through the proxy its screen gives.
 */
public interface ConversationActionbarHandler {

    void setActionBar(ActionBarProxy proxy, String title, String targetId);

    interface ActionBarProxy {
        void setTitle(String title);

        void setRightIcon(@DrawableRes int resId);
    }
}
