/*
 * Stand-in for the IM library's Conversation model (not served): only the conversation types and
 * their names.
 */
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE("private"), CUSTOMER_SERVICE("customer_service");

        private final String mName;

        ConversationType(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }
}
