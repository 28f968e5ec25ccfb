package com.alsavo.im.service.uri;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.alsavo.baseui.user.DDMemberManager;
import com.alsavo.commons.v2.bean.DDCommodityBean;
import com.alsavo.dduri.DDContext;
import com.alsavo.dduri.DDUriContext;
import com.alsavo.dduri.callback.DDUriCallback;
import com.alsavo.im.service.bean.DDCustomService;
import com.alsavo.im.service.ui.DDServiceConversationFragmentContainer;

import java.util.HashMap;
import java.util.Map;

public class DDIMServiceUriContext implements DDUriContext {
    /**
     * Opened on the first getSharedPreferences call and reused afterwards, so later Context
     * arguments are ignored.
     */
    private SharedPreferences mSharedPreferences;
    private DDCustomService mCustomService;

    public SharedPreferences getSharedPreferences(Context context) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("IM_Service", Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    public void saveCustomService(Context context, DDCustomService customService) {
        // Held only in this field; the context argument is unused, so the value lives as long as
        // this instance.
        mCustomService = customService;
    }


    public DDCustomService getCustomService(Context context) {
        return mCustomService;
    }

    @Override
    public Object openUri(DDContext context, Uri uri, DDUriCallback callback, Object param) {
        return null;
    }

    public Object conversation(DDContext context, Map<String, Object> args, DDUriCallback callback, Object param) {
        // Defaults to true, so null args or a missing "singlepage" key start an activity instead
        // of returning a fragment.
        boolean singlepage = true;
        String storeid = "";
        if (param instanceof HashMap) {
            DDCommodityBean commodityBean = (DDCommodityBean) ((HashMap) param).get("goods");
        }
        if (args != null) {
            if (args.containsKey("singlepage")) {
                // Only the exact String "1" keeps single-page mode; "0", "true" or an Integer 1
                // all select the fragment.
                singlepage = "1".equals(args.get("singlepage"));
            }
            // Replaces the "" default even when the key is absent, giving null; a non-String value
            // throws ClassCastException.
            storeid = (String) args.get("store_id");
        }
        if (singlepage) {
            jumpToNewActivity(context.mContext, storeid);
            return null;
        }
        // The container is created with true and the store id; the caller receives it as a plain
        // Object to embed.
        return serviceFragment(storeid);
    }

    private Object serviceFragment(String storeid) {
        return DDServiceConversationFragmentContainer.newInstance(true, storeid);
    }

    private boolean isCustomerService() {
        return DDMemberManager.isCustomerService();
    }

    private void jumpToNewActivity(Context context, String storeId) {
        // Customer-service users get the conversation list and storeId is ignored; everyone else
        // opens the conversation for storeId.
        if (isCustomerService()) {
            Uri uri = Uri.parse("rong://" + context.getApplicationInfo().processName)
                    .buildUpon().appendPath("service_conversation_list/")
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } else {
            open(context, storeId);
        }
    }

    public void conversation_list(DDContext context, Map<String, Object> args, DDUriCallback callback, Object param) {
        Uri uri = Uri.parse("rong://" + context.mContext.getApplicationInfo().processName)
                .buildUpon().appendPath("service_conversation_list/")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.mContext.startActivity(intent);
    }

    private void open(Context context, String storeId) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().processName)
                .buildUpon().appendPath("service_conversation/")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The target screen receives the store id as an extra, which may be "" or null depending
        // on the args given to conversation.
        intent.putExtra("store_id", storeId);
        context.startActivity(intent);
    }
}
