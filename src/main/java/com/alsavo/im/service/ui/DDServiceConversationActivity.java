/*
 * Shows the customer-service container as a standalone screen with a back arrow, forwarding the
 * launching intent's store_id extra so the container requests that store's service accounts.
 */
package com.alsavo.im.service.ui;

import com.alsavo.imwidget.activity.DDConversationActivity;
import com.alsavo.imwidget.fragment.IMActionBarFragment;

/**
 * 说明:(前台客服聊天界面)
 */

public class DDServiceConversationActivity extends DDConversationActivity {
    private final static String TAG = "DDConversationActivity";

    @Override
    protected IMActionBarFragment getIMActionBarFragment() {
        return DDServiceConversationFragmentContainer.newInstance(false, getIntent().getStringExtra("store_id"));
    }
}
