package com.alsavo.imwidget.activity;

/**
 * The base of the chat screens.
 */
public abstract class DDConversationActivity extends DDIMActionBarActivity {
}
