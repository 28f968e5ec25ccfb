package com.alsavo.im.service;

import android.app.Application;

import com.alsavo.dduri.DDUriRouter;
import com.alsavo.im.service.uri.DDIMServiceUriContext;
import com.alsavo.network.RetrofitInstance;

/**
 * The start: gives RetrofitInstance the backend_base_url setting and registers the uri entry
 * points under dduri://im_service/.
 */
public class DDIMServiceApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        RetrofitInstance.setBaseUrl(getString(R.string.backend_base_url));
        DDUriRouter.register("im_service", new DDIMServiceUriContext());
    }
}
