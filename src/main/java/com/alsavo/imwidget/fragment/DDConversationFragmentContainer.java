/*
 * Base fragment for conversation screens that holds an action-bar handler, its proxy and a target
 * id, and makes the subclass re-check the title on every resume.
 */
package com.alsavo.imwidget.fragment;

import com.alsavo.imwidget.handler.ConversationActionbarHandler;

public abstract class DDConversationFragmentContainer extends IMActionBarFragment {
    protected ConversationActionbarHandler mConversationTypeHandler;
    protected ConversationActionbarHandler.ActionBarProxy mActionBarProxy;
    protected String mTargetId;

    @Override
    public void onResume() {
        super.onResume();
        checkTitleAgain();
    }

    protected abstract void checkTitleAgain();
}
