/*
 * Lazily builds one shared ApiIMService through RetrofitInstance; the nested holder class is only
 * initialised on the first get() call.
 */
package com.alsavo.im.service.rest;

import com.alsavo.network.RetrofitInstance;

public class ServiceApiHolder {

    public static ApiIMService get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        static ApiIMService INSTANCE = RetrofitInstance.createApi(ApiIMService.class);
    }
}
