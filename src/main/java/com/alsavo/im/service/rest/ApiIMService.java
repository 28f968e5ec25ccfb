/*
 * Declares one Retrofit GET that fetches customer-service accounts, filtered by store_id, emitting
 * the response body as a String.
 */
package com.alsavo.im.service.rest;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiIMService {
    @GET("members/customer_services/")
    Flowable<String> getCustomerServiceUserInfo(@Query("store_id") String storeId);
}
