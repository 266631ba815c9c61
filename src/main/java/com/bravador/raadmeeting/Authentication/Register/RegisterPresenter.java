/*
 * Drives the registration screen by sending sign-up and senate-list requests through the
 * authentication network service. Each asynchronous reply becomes a call on the bound
 * RegisterView. Each request first shows the loading dialog and keeps its Call in a field. The
 * reply is then sorted three ways: an HTTP success whose body value is true passes data, an HTTP
 * success whose body value is false passes the server's msg, and an HTTP error goes to
 * getErrorMessage. unBind drops the view and cancels whichever requests were already executed.
 */
package com.bravador.raadmeeting.Authentication.Register;

import android.util.Log;

import com.google.gson.Gson;
import com.bravador.raadmeeting.Models.SenatesListResponse.SenatesListResponse;
import com.bravador.raadmeeting.Models.UserResponse.UserResponse;
import com.bravador.raadmeeting.Remote.ApiUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPresenter implements RegisterViewPresenter {
    private static final String TAG = "RegisterPresenter";
    RegisterView mView;

    /**
     * Both call fields are kept so unBind can cancel a pending request and so onFailure can tell a
     * cancellation apart from a real failure.
     */
    private Call<UserResponse> registerCall;
    private Call<SenatesListResponse> senatesListCall;


    public RegisterPresenter(RegisterView mView) {
        this.mView = mView;
        Log.v(TAG, "RegisterPresenter created");
    }

    @Override
    public void signUp(String name, String email, String phone, String password, String confirmPassword, String fcmToken, List<Integer> senateIds) {
        Log.v(TAG, "Requesting register data ");
        mView.showLoadingDialog();
        registerCall =
                ApiUtils.AuthenticationNetworkServices().register(name, email, phone, password, confirmPassword, fcmToken, senateIds);
        registerCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {

                // The whole body is serialized with Gson only to be logged, together with the
                // request URL.
                Log.v(TAG, "register response data arrived " + " url: " + response.raw().request().url() + " data " + new Gson().toJson(response.body()));
                if (response.isSuccessful()) {
                    // The body's value flag is the server's verdict: true sends data with a null
                    // message, false sends the server message with null data.
                    if (response.body().getValue()) {
                        mView.onRegisterResponse(true, response.body().getData(), null);
                    } else {
                        mView.onRegisterResponse(false, null, response.body().getMsg());
                    }
                } else {
                    // For a non-2xx status, the HTTP reason text and status code are passed with
                    // no throwable, and a popup is requested.
                    mView.getErrorMessage(response.message(), null, response.code(), true);
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // In Retrofit, cancelling an enqueued call reports it through onFailure, so this
                // return keeps a cancellation started by unBind from being shown as an error.
                if (registerCall.isCanceled()) return;
                Log.v(TAG, "register response data exception :" + t.getMessage());
                // For network or conversion failures, the throwable and its message are passed
                // with no response code.
                mView.getErrorMessage(t.getMessage(), t, null, true);
            }
        });
    }

    @Override
    public void getSenatesList() {
        Log.v(TAG, "Requesting senates list data ");
        mView.showLoadingDialog();

        senatesListCall =
                ApiUtils.AuthenticationNetworkServices().getSenatesList();
        senatesListCall.enqueue(new Callback<SenatesListResponse>() {
            @Override
            public void onResponse(Call<SenatesListResponse> call, Response<SenatesListResponse> response) {

                Log.v(TAG, "senates list response data arrived");
                if (response.isSuccessful()) {
                    if (response.body().getValue()) {
                        mView.onSenatesListResponse(true, response.body().getData(), null);
                    } else {
                        mView.onSenatesListResponse(false, null, response.body().getMsg());
                    }
                } else {
                    mView.getErrorMessage(response.message(), null, response.code(), true);
                }
            }

            @Override
            public void onFailure(Call<SenatesListResponse> call, Throwable t) {
                // Same check as for registration: a cancellation from unBind ends here silently.
                if (senatesListCall.isCanceled()) return;
                Log.v(TAG, "senates list response data exception :" + t.getMessage());
                mView.getErrorMessage(t.getMessage(), t, null, true);
            }
        });
    }

    /**
     * Call this when the screen goes away; the isExecuted check restricts cancel to calls that
     * were actually enqueued, and a method never called leaves its field null.
     */
    @Override
    public void unBind() {
        mView = null;
        if (registerCall != null && registerCall.isExecuted()) {
            registerCall.cancel();
        }
        if (senatesListCall != null && senatesListCall.isExecuted()) {
            senatesListCall.cancel();
        }
    }
}
