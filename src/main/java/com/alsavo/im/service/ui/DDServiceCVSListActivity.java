/*
 * Shows the customer-service container as a standalone screen with a back arrow, passing no store
 * id, so the account request carries no store_id.
 */
package com.alsavo.im.service.ui;

import com.alsavo.imwidget.activity.DDIMActionBarActivity;
import com.alsavo.imwidget.fragment.IMActionBarFragment;

/**
 * 用于IM入口是客服列表的情况
 */

public class DDServiceCVSListActivity extends DDIMActionBarActivity {
    @Override
    protected IMActionBarFragment getIMActionBarFragment() {
        return DDServiceConversationFragmentContainer.newInstance(false, null);
    }
}
