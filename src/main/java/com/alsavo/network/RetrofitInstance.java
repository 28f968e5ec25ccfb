/*
 * Builds Retrofit API clients against a base URL, which setBaseUrl must supply before any
 * createApi call. Each call builds a fresh Retrofit that reads bodies as plain strings and returns
 * calls as RxJava 2 types.
 */
package com.alsavo.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitInstance {
    private static String sBaseUrl;

    /**
     * Given at start by the Application, from its backend_base_url setting.
     */
    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static <T> T createApi(Class<T> api) {
        return new Retrofit.Builder()
                .baseUrl(sBaseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(api);
    }
}
