/*
 * Sends profile edits to the server and reports the outcome to an EditProfileView. Each method
 * shows the loading dialog, builds a Retrofit call from ApiUtils.MainNetworksServices() and
 * enqueues it. The callback hides the dialog, then passes on the server's user data, the server's
 * failure message, or an HTTP or network error. Personal-data requests are kept in personalDataCall and
 * password requests in passwordCall, so UnBind can cancel the latest of each kind after it clears the
 * view.
 */
package com.bravador.raadmeeting.Main.Profile.EditProfile;

import com.bravador.raadmeeting.Models.UserResponse.UserResponse;
import com.bravador.raadmeeting.Remote.ApiUtils;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfilePrsenter implements IEditProfilePrsenter {
    /**
     * Set to null by UnBind.
     */
    EditProfileView view;
    /**
     * Starting a new request overwrites the matching field, so only the most recent request of
     * each kind can be cancelled.
     */
    Call<UserResponse> personalDataCall, passwordCall;

    public EditProfilePrsenter(EditProfileView view) {
        this.view = view;
    }

    @Override
    public void updatePersonalData(String token, String language, String name, String mail, String phoneNum, MultipartBody.Part file) {
        view.showLoadingDialog();
        personalDataCall = ApiUtils.MainNetworksServices().editPersonalData(token, language, name, mail, phoneNum, file);
        personalDataCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                view.hideLoadingDialog();
                // Two levels of success apply: an HTTP 2xx status, then the body's value flag. For
                // example, HTTP 200 with value false calls onEditProfileResponse(false, msg,
                // null).
                if (response.isSuccessful()){
                    if (response.body().getValue()){
                        view.onEditProfileResponse(true, "", response.body().getData());
                    }
                    else {
                        view.onEditProfileResponse(false, response.body().getMsg(), null);
                    }
                } else {
                    // This overload passes the HTTP status code to getErrorMessage; the other
                    // three pass null as the code.
                    view.getErrorMessage(response.message(), null, response.code(), true);
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // A cancelled call means UnBind has run, so the method returns before touching the
                // view.
                if (call.isCanceled())
                    return;

                view.hideLoadingDialog();
                view.getErrorMessage(null, t, null, true);
            }
        });
    }

    @Override
    public void updatePersonalData(String token, String language, String name, String mail, String phoneNum) {
        view.showLoadingDialog();
        personalDataCall = ApiUtils.MainNetworksServices().editPersonalData(token, language, name, mail, phoneNum);
        personalDataCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                view.hideLoadingDialog();
                if (response.isSuccessful()){
                    if (response.body().getValue()){
                        view.onEditProfileResponse(true, "", response.body().getData());
                    }
                    else {
                        view.onEditProfileResponse(false, response.body().getMsg(), null);
                    }
                } else {
                    view.getErrorMessage(response.message(), null, null, true);
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                if (call.isCanceled())
                    return;

                view.hideLoadingDialog();
                view.getErrorMessage(null, t, null, true);
            }
        });
    }

    @Override
    public void UpdtaDataWithPassword(String token, String language, String oldPassword, String password, String name, String mail, String phoneNum, MultipartBody.Part file) {
        view.showLoadingDialog();
        // With a null part the no-image endpoint is used, so callers may pass a null file.
        if (file != null)
            passwordCall = ApiUtils.MainNetworksServices().editProfile(token, language, name, mail, phoneNum,
                    MultipartBody.Part.createFormData("password", password),
                    MultipartBody.Part.createFormData("old_password", oldPassword), file);
        else
            passwordCall = ApiUtils.MainNetworksServices().editProfile(token, language, name, mail, phoneNum, password, oldPassword);

        passwordCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                view.hideLoadingDialog();
                if (response.isSuccessful()){
                    if (response.body().getValue()){
                        // On success the password path passes null as the message, where the
                        // personal-data path passes an empty string.
                        view.onEditProfileResponse(true, null, response.body().getData());
                    }
                    else {
                        view.onEditProfileResponse(false, response.body().getMsg(), null);
                    }
                } else {
                    view.getErrorMessage(response.message(), null, null, true);
                }
            }
            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // Cancellation by UnBind is detected on passwordCall, and the method returns before the
                // view is touched.
                if (passwordCall.isCanceled())
                    return;

                view.hideLoadingDialog();
                view.getErrorMessage(null, t, null, true);
            }
        });
    }

    @Override
    public void UpdtaDataWithPassword(String token, String language, String oldPassword, String password, String name, String mail, String phoneNum) {
        view.showLoadingDialog();
        passwordCall = ApiUtils.MainNetworksServices().editProfile(token, language, name, mail, phoneNum, password, oldPassword);
        passwordCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                view.hideLoadingDialog();
                if (response.isSuccessful()){
                    if (response.body().getValue()){
                        view.onEditProfileResponse(true, null, response.body().getData());
                    }
                    else {
                        view.onEditProfileResponse(false, response.body().getMsg(), null);
                    }
                } else {
                    view.getErrorMessage(response.message(), null, null, true);
                }
            }
            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                if (passwordCall.isCanceled())
                    return;

                view.hideLoadingDialog();
                view.getErrorMessage(null, t, null, true);
            }
        });
    }

    @Override
    public void UnBind() {
        view = null;
        if (personalDataCall != null)
            if (personalDataCall.isExecuted())
                personalDataCall.cancel();
        if (passwordCall != null)
            if (passwordCall.isExecuted())
                passwordCall.cancel();
    }
}
