/*
 * Retrofit interface for the menu endpoints: notification paging, the contact form, the terms text
 * and logout. Every call sends the token in the Authorization header and the language in the
 * X-localization header, and each returns a Call that the caller must enqueue or execute.
 */
package com.bravador.raadmeeting.More;

import com.bravador.raadmeeting.Models.AuthGeneralResponse.AuthGeneralResponse;
import com.bravador.raadmeeting.Models.GeneralResponse.GeneralResponse;
import com.bravador.raadmeeting.Models.NotificationsListResponse.NotificationsResponse;
import com.bravador.raadmeeting.Models.TermsAndConditionsResponse.TermsAndConditionsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MoreNetworks {

    /**
     * page picks which page of notifications the server returns and is sent as ?page=N.
     */
    @GET("notifications")
    Call<NotificationsResponse> getNotificationsList(@Header("Authorization") String token,
                                                     @Header("X-localization") String localization,
                                                     @Query("page") int page
    );

    /**
     * Although this is a POST, name, email and message are sent as URL query parameters, not in a
     * request body.
     */
    @POST("contact")
    Call<AuthGeneralResponse> ContactUs(@Header("Authorization") String token,
                                        @Header("X-localization") String localization,
                                        @Query("name") String user_name,
                                        @Query("email") String email,
                                        @Query("message") String message

    );

    @GET("site/terms")
    Call<TermsAndConditionsResponse> getTermsAndConditions(@Header("Authorization") String token,
                                                           @Header("X-localization") String localization);

    /**
     * Sends no body; MoreFragment.logOut enqueues this call and reads the value and msg of the
     * GeneralResponse.
     */
    @POST("logout")
    Call<GeneralResponse> logOut(@Header("Authorization") String token,
                                 @Header("X-localization") String localization);

}
