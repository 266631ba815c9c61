/*
 * Retrofit description of the authentication endpoints, resolved against the base URL of the
 * Retrofit instance that creates it. Login and registration send form-encoded bodies. Password
 * reset takes three POSTs that carry their values as query parameters plus an "X-localization"
 * language header. forget-password1 takes a phone, forget-password2 checks that phone with a code,
 * and forget-password3 sets the new password.
 */
package com.bravador.raadmeeting.Authentication;

import com.bravador.raadmeeting.Models.AuthGeneralResponse.AuthGeneralResponse;
import com.bravador.raadmeeting.Models.SenatesListResponse.SenatesListResponse;
import com.bravador.raadmeeting.Models.UserResponse.UserResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthenticationNetworks {

    @FormUrlEncoded
    @POST("login/member")
    Call<UserResponse> login(
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("fcm_android_token") String fcm_android_token

            );


    /**
     * Retrofit repeats the "senate_id[]" field once per list element, so ids [3, 7] are sent as
     * senate_id[]=3&senate_id[]=7.
     */
    @FormUrlEncoded
    @POST("register/member")
    Call<UserResponse> register(@Field("name") String name,
                               @Field("email") String email,
                               @Field("phone") String phone,
                               @Field("password") String password,
                               @Field("password_confirmation") String confirmPassword,
                                @Field("fcm_android_token") String fcm_android_token,
                                @Field("senate_id[]") List<Integer> IdSenate
    );

    @GET("senates")
    Call<SenatesListResponse> getSenatesList();


    /**
     * Not form-encoded, so the phone travels in the URL query and the request body is empty.
     */
    @POST("forget-password1")
    Call<AuthGeneralResponse> sendCode(@Header("X-localization") String lang,@Query("phone") String phone);

    /**
     * Parameter order is language, phone, code; callers must pass the phone before the code.
     */
    @POST("forget-password2")
    Call<AuthGeneralResponse> ConfirmCode(@Header("X-localization") String lang,@Query("phone") String phone, @Query("code") String code);

    @POST("forget-password3")
    Call<UserResponse> changePassword(@Header("X-localization") String lang, @Query("phone") String phone, @Query("password") String password, @Query("password_confirmation") String password_confirmation);

}
