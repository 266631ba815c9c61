/*
 * Sends the login request through Retrofit and reports the outcome to the LoginView. A body whose
 * value is true yields its data, and a false value yields the server's message. An HTTP error or a
 * network failure goes to getErrorMessage. The loading dialog is shown before the call, and unBind
 * releases the view and cancels the call.
 */
package com.bravador.raadmeeting.Authentication.Login;

import android.util.Log;

import com.bravador.raadmeeting.Models.UserResponse.UserResponse;
import com.bravador.raadmeeting.Remote.ApiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter implements LoginViewPresenter {
    private static final String TAG = "LoginPresenter";
    LoginView mView;
    /**
     * Kept so unBind can cancel it; replaced on each Login call.
     */
    private Call<UserResponse> loginCall;

    public LoginPresenter(LoginView mView) {
        this.mView = mView;
        Log.v(TAG, "LoginPresenter created");
    }

    @Override
    public void Login(String phone, String password, String token_device) {
        Log.v(TAG, "Requesting login data with user phone = " + phone);
        mView.showLoadingDialog();
        loginCall = ApiUtils.AuthenticationNetworkServices().login(phone, password, token_device);
        loginCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                Log.v(TAG, "login response data arrived");
                if (response.isSuccessful()) {
                    // The HTTP status is checked first; the body's value then tells accepted from
                    // rejected credentials.
                    if (response.body().getValue()) {
                        mView.onLoginResponse(true, response.body().getData(), null);
                    } else {
                        mView.onLoginResponse(false, null, response.body().getMsg());
                    }
                } else {
                    mView.getErrorMessage(response.message(), null, response.code(), true);
                }


            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // A call cancelled by unBind also ends in onFailure; returning here keeps the
                // released view from being called.
                if (loginCall.isCanceled())
                    return;
                Log.v(TAG, "login response data exception :" + t.getMessage());
                mView.getErrorMessage(t.getMessage(), t, null, true);
            }
        });
    }

    @Override
    public void unBind() {
        mView = null;
        // isExecuted is true once enqueue has run, so only a call that was started gets cancelled.
        if (loginCall != null && loginCall.isExecuted()) {
            loginCall.cancel();
        }
    }
}
