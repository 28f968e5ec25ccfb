package com.alsavo.imwidget.utils;

import com.alsavo.imwidget.handler.ConversationActionbarHandler;

import io.rong.imlib.model.Conversation;

public class DDConversationHandlerUtils {
    /**
     * The customer-service chat shows its title and no right icon.
     */
    private static final ConversationActionbarHandler CUSTOMER_SERVICE_HANDLER =
            (proxy, title, targetId) -> proxy.setTitle(title);

    /**
     * Only the customer-service type has a handler; null for the others.
     */
    public static ConversationActionbarHandler getConversationHandlerByType(Conversation.ConversationType type) {
        return type == Conversation.ConversationType.CUSTOMER_SERVICE ? CUSTOMER_SERVICE_HANDLER : null;
    }
}
